/*
 * Shows secondary sales stock rows in a RecyclerView, with the model name, a product category and
 * the available quantity. The category is not stored on the entity; instead the entity's item id
 * is parsed to an int and used as an index into the itemTypes array given to the constructor. Rows
 * are inflated from report_sec_sales_row into holders that cache three text views.
 */
package com.mitalio.iConnect.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.report.dto.SecondarySalesReportEntity;

import java.util.List;

public class SecondarySalesReportAdapter extends RecyclerView.Adapter<SecondarySalesReportAdapter.ItemRowHolder> {


    private List<SecondarySalesReportEntity> itemList;
    /**
     * This array must have an entry at every item id the list can hold.
     */
    private String[] itemTypes;
    public SecondarySalesReportAdapter(Context context, List<SecondarySalesReportEntity> list, String[] itemTypes) {
        this.itemList = list;
        this.itemTypes = itemTypes;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_sec_sales_row, parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, final int position) {

        final SecondarySalesReportEntity entity = itemList.get(position);
        holder.mTvModelName.setText(entity.getSKUModelName());
        // The item id indexes the product category names
        int id = Integer.parseInt(entity.getItemID());
        // An item id of "3" selects itemTypes[3]. A non-numeric id throws NumberFormatException,
        // and an id below 0 or at least itemTypes.length throws ArrayIndexOutOfBoundsException,
        // both while binding.
        holder.mTvProductCategory.setText(itemTypes[id]);
        holder.mTvQnty.setText(entity.getTAvlQuantity());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (itemList == null ? 0 : itemList.size());
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView mTvProductCategory, mTvModelName, mTvQnty;


        public ItemRowHolder(View v) {
            super(v);

            mTvProductCategory = v.findViewById(R.id.tv_product_category);
            mTvModelName = v.findViewById(R.id.tv_model_name);
            mTvQnty =  v.findViewById(R.id.tv_quantity);
        }
    }
}
