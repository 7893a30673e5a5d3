/*
 * Binds a list of PdiRequestDetail objects to RecyclerView rows inflated from pdi_request_row,
 * showing the request number, "division - quantity" and the status. A tap goes back through the
 * FragmentCommunication callback given at construction, carrying that row's detail, so the owning
 * screen decides what a tap does. The adapter keeps the caller's list reference rather than a copy
 * of its own.
 */
package com.mitalio.iConnect.pdi_request.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.pdi_request.model.PdiRequestDetail;

import java.util.List;

/** The user's PDI requests, one row each; tapping a row hands its request to the screen. */
public class PDIRequestAdapter extends RecyclerView.Adapter<PDIRequestAdapter.ViewHolder> {

    public interface FragmentCommunication {
        void respond(PdiRequestDetail pdiRequestDetail);
    }

    private final List<PdiRequestDetail> pdiRequestDetails;
    private final FragmentCommunication communication;

    public PDIRequestAdapter(List<PdiRequestDetail> pdiRequestDetails, FragmentCommunication communication) {
        this.pdiRequestDetails = pdiRequestDetails;
        this.communication = communication;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pdi_request_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PdiRequestDetail detail = pdiRequestDetails.get(position);
        holder.tvRequestNo.setText(detail.getRequestNo());
        // Joins two values into one line, so division "A" and quantity "5" show as "A - 5"; a null
        // from either getter prints as "null".
        holder.tvDivision.setText(detail.getDivision() + " - " + detail.getQuantity());
        holder.tvStatus.setText(detail.getStatus());
        // The lambda captures this position's detail, and each bind replaces the listener, so a
        // recycled holder never reports the item it showed before.
        holder.itemView.setOnClickListener(v -> communication.respond(detail));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return pdiRequestDetails == null ? 0 : pdiRequestDetails.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRequestNo, tvDivision, tvStatus;

        ViewHolder(View view) {
            super(view);
            tvRequestNo = view.findViewById(R.id.tv_pdi_row_request_no);
            tvDivision = view.findViewById(R.id.tv_pdi_row_division);
            tvStatus = view.findViewById(R.id.tv_pdi_row_status);
        }
    }
}
