/*
 * Shows a list of programme-info entries with one title per row, and reports a tapped row to the
 * listener. The report carries the row's adapter position and one string that joins the entry's
 * image URL and title with "&". The list and listener are kept as given. The Context parameter is
 * not stored.
 */
package com.mitalio.iConnect.fan_activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.fan_activities.dto.ProgrameInfoDetailDto;

import java.util.List;

public class ProgramInfoDataListAdapter extends RecyclerView.Adapter<ProgramInfoDataListAdapter.ItemRowHolder> {

    class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ItemRowHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtProgramInfoTitle);
        }
    }

    private List<ProgrameInfoDetailDto> itemList;
    private OnRecyclerViewItemClickListener itemClickListener;

    public ProgramInfoDataListAdapter(Context context, List<ProgrameInfoDetailDto> itemList,
                                      OnRecyclerViewItemClickListener itemClickListener) {
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_info_row_item, parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        // The click lambda captures dto when the row is bound, but it reads the position when the
        // row is clicked through getAdapterPosition. A row that has moved therefore reports its
        // current position. For example, imgUrl "a.png" and title "Intro" give "a.png&Intro", and
        // a null field appears as "null" in the joined string.
        final ProgrameInfoDetailDto dto = itemList.get(position);
        holder.textView.setText(dto.getTitle());
        holder.itemView.setOnClickListener(view ->
                itemClickListener.onItemCLicked(view, holder.getAdapterPosition(), dto.getImgUrl() + "&" + dto.getTitle()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return (itemList == null) ? 0 : itemList.size();
    }
}
