/*
 * Binds a list of specification name and value pairs to a RecyclerView, one row each. A row whose
 * value is a single space is collapsed entirely. Otherwise the name and the value are each hidden
 * when empty, so a row can show only one of them.
 */
package com.mitalio.iConnect.catalog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.TechSpecification;

import java.util.List;

public class TechnicalSpecificationAdapter extends RecyclerView.Adapter<TechnicalSpecificationAdapter.ItemRowHolder> {
    private List<TechSpecification> specificationList;

    public TechnicalSpecificationAdapter(Context context, List<TechSpecification> specificationList) {
        this.specificationList = specificationList;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.technical_specification_row_item, viewGroup, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {
        final TechSpecification technicalspecificationdata = specificationList.get(i);
        // Cases: a value of exactly " " takes the else branch and hides the whole row. A null
        // entry takes this branch and both checks below hide name and value, leaving an empty
        // container. A null or empty value shows only the name.
        if (technicalspecificationdata == null || !" ".equalsIgnoreCase(technicalspecificationdata.getValue())) {
            // Every branch sets each visibility explicitly, because a recycled holder keeps the
            // visibility from its previous bind.
            itemRowHolder.lv_specification.setVisibility(View.VISIBLE);
            itemRowHolder.name_tv.setVisibility(View.VISIBLE);
            itemRowHolder.value_tv.setVisibility(View.VISIBLE);
            if ((technicalspecificationdata != null) && (!TextUtils.isEmpty(technicalspecificationdata.getColumnName()))) {

                itemRowHolder.name_tv.setText(technicalspecificationdata.getColumnName());

                itemRowHolder.name_tv.setVisibility(View.VISIBLE);
            } else {
                itemRowHolder.name_tv.setVisibility(View.GONE);
            }

            if ((technicalspecificationdata != null) && (!TextUtils.isEmpty(technicalspecificationdata.getValue()))) {

                itemRowHolder.value_tv.setText(technicalspecificationdata.getValue());

                itemRowHolder.value_tv.setVisibility(View.VISIBLE);
            } else {
                itemRowHolder.value_tv.setVisibility(View.GONE);
            }
        } else {
            itemRowHolder.lv_specification.setVisibility(View.GONE);
            itemRowHolder.name_tv.setVisibility(View.GONE);
            itemRowHolder.value_tv.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return (null != specificationList ? specificationList.size() : 0);
    }

    /**
     * Caches the container and the two text views once per inflated row.
     */
    class ItemRowHolder extends RecyclerView.ViewHolder {
        public LinearLayout lv_specification;
        public TextView name_tv, value_tv;

        ItemRowHolder(View itemView) {
            super(itemView);
            lv_specification = itemView.findViewById(R.id.lv_specification);
            name_tv = itemView.findViewById(R.id.name_tv);
            value_tv = itemView.findViewById(R.id.value_tv);

        }
    }

}
