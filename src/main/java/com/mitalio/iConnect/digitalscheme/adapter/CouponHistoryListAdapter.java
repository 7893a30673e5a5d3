/*
 * Binds coupon history records to RecyclerView rows, each showing a serial number, a retailer name
 * and an assign date in three text views. Rows are inflated and their views cached once per
 * holder, then filled per position in onBindViewHolder. Every field falls back to empty text, so a
 * recycled row shows no value from an earlier record.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.dto.CouponHistoryDataDto;

import java.util.List;

public class CouponHistoryListAdapter extends RecyclerView.Adapter<CouponHistoryListAdapter.ItemRowHolder> {
    private List<CouponHistoryDataDto> itemList;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    public CouponHistoryListAdapter(Context context, List<CouponHistoryDataDto> itemList, OnRecyclerViewItemClickListener itemClickListener) {
        this.context = context;
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated against the parent without attaching, leaving attachment to
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_serials_row_item, parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemRowHolder holder, int position) {
        // Any exception while reading the record or setting text is caught, and the row keeps
        // whatever fields were already set before the failure.
        try {
            final CouponHistoryDataDto item = itemList.get(position);


            // Each of the three fields uses the same rule: a null or empty value sets "" rather
            // than skipping. For example, a holder that last showed a record with a retailer name
            // shows a blank name for a record without one.
            if (item.getSerialNo() != null && !item.getSerialNo().isEmpty()) {
                holder.txtSerialsName.setText(item.getSerialNo());
            } else {
                holder.txtSerialsName.setText("");
            }

            if (item.getRetailerName() != null && !item.getRetailerName().isEmpty()) {
                holder.txtCouponDlrName.setText(item.getRetailerName());
            } else {
                holder.txtCouponDlrName.setText("");
            }


            if (item.getAssignDate() != null && !item.getAssignDate().isEmpty()) {
                holder.txtSerialsDate.setText(item.getAssignDate());
            } else {
                holder.txtSerialsDate.setText("");
            }

        } catch (Exception e) {
            String errorMsg = e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (null == itemList ? 0 : itemList.size());
    }

    class ItemRowHolder extends RecyclerView.ViewHolder {
        /**
         * The retailer name goes to txtCouponDlrName, the serial number to txtSerialsName and the
         * assign date to txtSerialsDate.
         */
        public TextView txtCouponDlrName, txtSerialsName,txtSerialsDate;

        public ItemRowHolder(View view) {
            super(view);

            this.txtCouponDlrName = view.findViewById(R.id.txtCouponDlrName);
            this.txtSerialsName = view.findViewById(R.id.txtSerialsName);
            this.txtSerialsDate = view.findViewById(R.id.txtSerialsDate);
        }
    }
}
