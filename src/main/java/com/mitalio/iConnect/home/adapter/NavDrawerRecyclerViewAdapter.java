/*
 * Shows modules from a list of PermissionDatum as drawer rows, each with its text and an icon
 * loaded by Glide. A tap passes the row view, the holder's current adapter position and the module
 * name to the listener given at construction, which decides what happens next. A null list gives
 * an empty drawer.
 */
package com.mitalio.iConnect.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.home.dtos.PermissionDatum;

import java.util.List;

/**
 * Nav Drawer Adapter for inflating all the modules
 */
public class NavDrawerRecyclerViewAdapter extends RecyclerView.Adapter<NavDrawerRecyclerViewAdapter.ItemRowHolder> {

    private List<PermissionDatum> itemList;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;


    public NavDrawerRecyclerViewAdapter(Context context, List<PermissionDatum> itemList, OnRecyclerViewItemClickListener itemClickListener) {
        this.context = context;
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_row_item,
                parent, false);
        return new ItemRowHolder(v);
    }
    @Override
    public void onBindViewHolder(ItemRowHolder holder, int i) {
        try {
            // Any exception while binding is caught and dropped, so the row keeps whatever it
            // showed before.
            final PermissionDatum itemRow = itemList.get(i);
            holder.textView.setText(itemRow.getModuleText());
            try {
                Glide.with(context).load(itemRow.getModuleImage()).into(holder.imageView);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.itemView.setOnClickListener(view -> {
                // The position is read when the tap happens, so it reflects moves since binding,
                // and it can be RecyclerView.NO_POSITION while the row is being removed; the
                // module name comes from the item bound here.
                itemClickListener.onItemCLicked(view, holder.getAdapterPosition(), itemRow.getModuleName());

            });
        } catch (Exception e) {
            e.getMessage();
        }

    }
    @Override
    public int getItemCount() {
        return (null != itemList ? itemList.size() : 0);
    }
    /**
     * Finds the icon and text views once per row view, so that binding doesn't search for them
     * again.
     */
    class ItemRowHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public ItemRowHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageView);
            this.textView = view.findViewById(R.id.nav_text);
        }
    }
}
