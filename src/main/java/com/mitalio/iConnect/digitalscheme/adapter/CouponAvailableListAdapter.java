/*
 * Binds a list of coupon records to RecyclerView rows, showing each record's serial number in one
 * text view. RecyclerView calls onCreateViewHolder to inflate a row and cache its text view in
 * ItemRowHolder. It then calls onBindViewHolder to fill that text for a position, and getItemCount
 * sets how many positions exist.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.dto.CouponAvailableDataDto;

import java.util.List;

public class CouponAvailableListAdapter extends RecyclerView.Adapter<CouponAvailableListAdapter.ItemRowHolder> {
    private List<CouponAvailableDataDto> itemList;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;

    public CouponAvailableListAdapter(Context context, List<CouponAvailableDataDto> itemList, OnRecyclerViewItemClickListener itemClickListener) {
        this.context = context;
        this.itemList = itemList;
        this.itemClickListener=itemClickListener;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, while the RecyclerView itself decides when to attach it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_recieved_row_item,parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRowHolder holder, int position) {
        // An exception during binding, such as a position past the end of the list, is caught and
        // only its message is read, so the row stays as it was.
        try {
            final CouponAvailableDataDto item = itemList.get(position);


            // Text is written only for a non-null, non-empty serial number; otherwise setText is
            // not called for this row.
            if (item.getSerialNo() != null && !item.getSerialNo().isEmpty()) {
                holder.textViewName.setText(item.getSerialNo());
            }


        } catch (Exception e) {
            String errorMsg = e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind runs until a list is supplied.
        return (null == itemList ? 0 : itemList.size());
    }

    class ItemRowHolder extends RecyclerView.ViewHolder {
        public TextView textViewName;

        public ItemRowHolder(View view) {
            super(view);
            // The lookup happens once per holder, so rebinding a recycled row does not repeat
            // findViewById.
            this.textViewName = view.findViewById(R.id.txtCouponRecivedSerialsName);


        }
    }
}
