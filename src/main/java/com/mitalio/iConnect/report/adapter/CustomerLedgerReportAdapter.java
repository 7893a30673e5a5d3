/*
 * Shows customer ledger entries in a RecyclerView. The adapter stores the caller's list and
 * inflates report_customer_ledger into an ItemHolder that caches nine text views. Each bind copies
 * nine entity values into those views for the requested position. The RecyclerView creates holders
 * only when none can be reused, then rebinds them as the user scrolls.
 */
package com.mitalio.iConnect.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.report.dto.CustomerLedgerReportEntity;

import java.util.List;

public class CustomerLedgerReportAdapter extends RecyclerView.Adapter<CustomerLedgerReportAdapter.ItemHolder> {


    /**
     * This is the caller's list itself, not a copy. A null list counts as zero rows, so
     * onBindViewHolder is never asked to read from it.
     */
    private List<CustomerLedgerReportEntity> entityList;
    public CustomerLedgerReportAdapter(Context context, List<CustomerLedgerReportEntity> list) {
        this.entityList = list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters and the view is not attached here; the
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_customer_ledger, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder viewHolder, int position) {
        // The position always falls within 0 to size - 1, because the RecyclerView asks only for
        // positions below getItemCount.
        CustomerLedgerReportEntity entity = entityList.get(position);

        // All nine views are overwritten, so recycled rows show nothing from their previous entry.
        viewHolder.mTvCDRC.setText(entity.getCDRC());
        viewHolder.mTvChannel.setText(entity.getCHANNELTXT());
        viewHolder.mTvCrAmt.setText(entity.getCREDITAMOUNT());
        viewHolder.mTvDiv.setText(entity.getDIVISIONTXT());
        viewHolder.mTvDocDate.setText(entity.getDOCDATE());
        viewHolder.mTvDocNo.setText(entity.getDOCNO());
        viewHolder.mTvDrAmt.setText(entity.getDEBITAMOUNT());
        // The reference view shows the REFORGUN value, and the total view below shows TOTALCREDIT.
        viewHolder.mTvDocRef.setText(entity.getREFORGUN());
        viewHolder.mTvTotal.setText(entity.getTOTALCREDIT());
    }

    @Override
    public int getItemCount() {
        return (entityList == null ? 0 : entityList.size());
    }
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView mTvDocDate, mTvDocNo, mTvDocRef,mTvChannel,mTvDiv,mTvDrAmt,mTvCrAmt, mTvTotal,mTvCDRC;


        public ItemHolder(View v) {
            super(v);

            // Every id must exist in report_customer_ledger, or the field stays null and the
            // matching setText call throws.
            mTvDocDate = v.findViewById(R.id.tv_doc_date);
            mTvDocNo = v.findViewById(R.id.tv_doc_no);
            mTvDocRef = v.findViewById(R.id.tv_ref_org_un);
            mTvChannel = v.findViewById(R.id.tv_channel_txt);
            mTvDiv = v.findViewById(R.id.tv_div_txt);
            mTvDrAmt = v.findViewById(R.id.tv_dr_amt);
            mTvCrAmt = v.findViewById(R.id.tv_cr_amt);
            mTvTotal = v.findViewById(R.id.tv_total_cr);
            mTvCDRC = v.findViewById(R.id.tv_cdrc);
        }
    }
}
