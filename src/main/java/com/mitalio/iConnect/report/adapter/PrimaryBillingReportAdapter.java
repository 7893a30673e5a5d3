/*
 * Shows primary billing invoice lines in a RecyclerView. The stored list feeds rows inflated from
 * report_primary_billing. Each ItemViewHolder caches seven text views when it is created, and
 * binding fills them from the entity at the given position. Holders are reused across positions,
 * so each bind rewrites every view.
 */
package com.mitalio.iConnect.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.report.dto.PrimaryBillingReportEntity;

import java.util.List;

public class PrimaryBillingReportAdapter extends RecyclerView.Adapter<PrimaryBillingReportAdapter.ItemViewHolder> {


    /**
     * Kept by reference; a null value makes getItemCount report zero rows.
     */
    private List<PrimaryBillingReportEntity> itemList;
    public PrimaryBillingReportAdapter(Context context, List<PrimaryBillingReportEntity> list) {
        this.itemList = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, because the RecyclerView adds the returned view to its own layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_primary_billing,parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Seven fields are set on each bind, which clears whatever a recycled holder showed
        // before.
        final PrimaryBillingReportEntity entity = itemList.get(position);
        holder.mTxtInv.setText(entity.getINVNO());
        holder.mTxtItemAmnt.setText(entity.getAMOUNT());
        holder.mTxtInvdate.setText(entity.getINVOICEDA());
        // The division goes into tv_div, and the material description goes into the item name
        // view.
        holder.mTxtdiv.setText(entity.getDIVISION());
        holder.mTxtCode.setText(entity.getITEMCODE());
        holder.mTxtItemName.setText(entity.getMATERIALDESC());
        holder.mTxtQnty.setText(entity.getINVQTY());

    }

    @Override
    public int getItemCount() {
        return (itemList == null ? 0 : itemList.size());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView mTxtInv, mTxtInvdate, mTxtCode,mTxtItemName,mTxtQnty,mTxtItemAmnt,mTxtdiv;


        public ItemViewHolder(View v) {
            super(v);

            // These lookups run once per holder. A missing id leaves the field null, and the
            // matching bind call then throws.
            mTxtInv = v.findViewById(R.id.tv_invoice_no);
            mTxtInvdate = v.findViewById(R.id.tv_date);
            mTxtCode =  v.findViewById(R.id.tv_item_code);
            mTxtItemName =  v.findViewById(R.id.tv_item_name);
            mTxtQnty =  v.findViewById(R.id.tv_quantity);
            mTxtItemAmnt= v.findViewById(R.id.tv_amount);
            mTxtdiv= v.findViewById(R.id.tv_div);
        }
    }
}
