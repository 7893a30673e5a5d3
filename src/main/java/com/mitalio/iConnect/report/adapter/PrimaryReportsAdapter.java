/*
 * Shows a short form of primary invoice entries, with one report_row view per entry in a
 * RecyclerView. ItemRowHolder caches four text views when it is created. Binding fills them from
 * the entity at the given position, and a null entry is skipped.
 */
package com.mitalio.iConnect.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.report.dto.PrimaryReportEntity;

import java.util.List;

public class PrimaryReportsAdapter extends RecyclerView.Adapter<PrimaryReportsAdapter.ItemRowHolder> {


    /**
     * The caller's list is kept as is; null means zero rows.
     */
    private List<PrimaryReportEntity> itemList;
    public PrimaryReportsAdapter(Context context, List<PrimaryReportEntity> resource) {
        this.itemList = resource;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_row, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder viewHolder, int position) {

        PrimaryReportEntity pr = itemList.get(position);
        // A null entry leaves the holder's views as they were, so a recycled row keeps the text it
        // last showed.
        if (pr != null) {

            viewHolder.mTvPrimINV.setText(pr.getINVNO());
            viewHolder.mTvPrimDate.setText(pr.getINVOICEDA());
            // The tv_item view receives the division value.
            viewHolder.mTvPrimItem.setText(pr.getDIVISION());
            viewHolder.mTvPrimItemCode.setText(pr.getITEMCODE());
        }

    }

    @Override
    public int getItemCount() {
        return (itemList == null ? 0 : itemList.size());
    }

    class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView mTvPrimINV, mTvPrimDate, mTvPrimItemCode,mTvPrimItem;

        ItemRowHolder(View v) {
            super(v);

            // Views are found once per holder; the ids must exist in report_row.
            mTvPrimINV = v.findViewById(R.id.inv_no);
            mTvPrimDate = v.findViewById(R.id.tv_date);
            mTvPrimItemCode = v.findViewById(R.id.tv_item_code);
            mTvPrimItem = v.findViewById(R.id.tv_item);
        }
    }
}
