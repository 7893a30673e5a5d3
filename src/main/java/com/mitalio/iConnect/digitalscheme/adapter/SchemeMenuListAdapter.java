/*
 * Lists scheme menu entries in a RecyclerView, showing each entry's title and reporting taps to
 * the OnRecyclerViewItemClickListener given to the constructor. onCreateViewHolder inflates a row,
 * ItemRowHolder finds its text view, and onBindViewHolder sets the title and a click handler. That
 * handler passes the entry's screen name along with the tapped position, so the listener decides
 * from that value what to open.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.dto.SchemeMenuDto;

import java.util.List;

public class SchemeMenuListAdapter extends RecyclerView.Adapter<SchemeMenuListAdapter.ItemRowHolder> {

    private List<SchemeMenuDto> itemList;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Method to assign all local field to passed values.
     * @param context
     * @param itemList
     * @param itemClickListener
     */
    public SchemeMenuListAdapter(Context context, List<SchemeMenuDto> itemList, OnRecyclerViewItemClickListener itemClickListener) {

        this.context = context;
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // layout params only.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scheme_menu_row_item, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, int position) {

        try {
            final SchemeMenuDto dto = itemList.get(position);
            // The title is set without checks, so a null title shows as empty text.
            holder.textView.setText(dto.getTitle());

            // The handler is replaced on each bind so that it carries this row's screen name; the
            // position is read at click time, not at bind time.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemCLicked(v, holder.getAdapterPosition(), dto.getScreen_name()));
        }
        catch (Exception e)
        {
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows are reported when the list is null.
        return (null != itemList ? itemList.size() : 0);
    }

    /**
     * Holds the row's text view, found once when the row is inflated.
     */
    class ItemRowHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public TextView textView;

        public ItemRowHolder(View itemView)
        {
            super(itemView);

            this.textView = itemView.findViewById(R.id.txtSchemeMenuName);
        }
    }
}
