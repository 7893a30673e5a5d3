/*
 * Shows fan label entries as a list of text rows, each displaying the entry's title from
 * fan_labels_row_item. Tapping anywhere on a row passes the row's current adapter position and the
 * entry's screen name to the supplied click listener. A null list is treated as empty, so the list
 * shows no rows rather than reading from it.
 */
package com.mitalio.iConnect.fan_activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.fan_activities.dto.FanLabelDataDto;

import java.util.List;

public class FanProgramListAdapter extends RecyclerView.Adapter<FanProgramListAdapter.ItemRowHolder> {

    class ItemRowHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run right after the super(itemView) call completes, so itemView is
         * already set when this lookup runs.
         */
        public TextView textView = itemView.findViewById(R.id.txtFanLabelName);
        public ImageView imageView;

        public ItemRowHolder(View itemView) {
            super(itemView);
        }
    }

    private Context context;
    private List<FanLabelDataDto> itemList;
    private OnRecyclerViewItemClickListener itemClickListener;

    public FanProgramListAdapter(Context context, List<FanLabelDataDto> itemList,
                                 OnRecyclerViewItemClickListener itemClickListener) {
        this.context = context;
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fan_labels_row_item, parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        try {
            // The entry is captured here so the click handler below reports the screen name of the
            // entry bound at this time.
            final FanLabelDataDto dto = itemList.get(position);
            holder.textView.setText(dto.getTitle());

            holder.itemView.setOnClickListener(view -> {
                // getAdapterPosition is read at click time, so the index reflects the holder's
                // current place in the list.
                itemClickListener.onItemCLicked(view, holder.getAdapterPosition(), dto.getScreenName());
            });
        } catch (Exception ex) {
            String msg = ex.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (itemList == null) ? 0 : itemList.size();
    }

}
