/*
 * Shows secondary dispatch entries in a RecyclerView. The stored list supplies one row per entry,
 * inflated from report_sec_dispatch_row. Each ItemRowHolder caches seven text views for the
 * dispatch date, dealer code and name, quantity, model, and the counts with and without serial
 * numbers. Binding copies those seven values for the requested position, and the RecyclerView
 * reuses holders between positions.
 */
package com.mitalio.iConnect.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.report.dto.SecondaryDispatchReportEntity;

import java.util.List;

public class SecondaryDispatchReportAdapter extends RecyclerView.Adapter<SecondaryDispatchReportAdapter.ItemRowHolder> {


    /**
     * Kept by reference, not copied. A null list counts as zero rows, so binding never reads from
     * it.
     */
    private List<SecondaryDispatchReportEntity> itemList;
    public SecondaryDispatchReportAdapter(Context context, List<SecondaryDispatchReportEntity> list) {
        this.itemList = list;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent gives layout parameters only, and the RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.report_sec_dispatch_row,parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, final int position) {
        // Each bind sets all seven views, so nothing from a recycled row's old entry remains.
        final SecondaryDispatchReportEntity entity = itemList.get(position);
        holder.tv_date.setText(entity.getDispatchDate());
        holder.tv_dealer_code.setText(entity.getDlrCode());
        holder.tv_dealer_name.setText(entity.getDlrName());
        holder.tv_quantity.setText(entity.getQuantity());
        holder.tv_skumodel.setText(entity.getSKUModelName());
        // The counts without and with serial numbers go to separate views, and each is taken from
        // its own getter.
        holder.tv_without_sn.setText(entity.getWithoutSerialNumber());
        holder.tv_with_sn.setText(entity.getWithSerialNumber());

    }

    @Override
    public int getItemCount() {
        return (itemList == null ? 0 : itemList.size());
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView tv_date, tv_dealer_code, tv_dealer_name,tv_quantity,
                tv_skumodel,tv_with_sn,tv_without_sn;


        public ItemRowHolder(View v) {
            super(v);

            // Each id is looked up once per holder and must exist in report_sec_dispatch_row, or
            // its field is null and binding it throws.
            tv_date =v.findViewById(R.id.tv_date);
            tv_dealer_code = v.findViewById( R.id.tv_dealer_code);
            tv_dealer_name = v.findViewById( R.id.tv_dealer_name);
            tv_quantity = v.findViewById( R.id.tv_quantity);
            tv_skumodel = v.findViewById( R.id.tv_skumodel);
            tv_with_sn = v.findViewById( R.id.tv_with_sn);
            tv_without_sn = v.findViewById( R.id.tv_without_sn);

        }
    }
}
