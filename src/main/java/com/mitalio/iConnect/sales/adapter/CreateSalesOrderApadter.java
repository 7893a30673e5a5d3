/*
 * Shows a list of order lines in a RecyclerView, one row per entry with product id, description
 * and quantity, and passes taps on a row's remove view to the caller through OnClickHandler as
 * that row's adapter position. The adapter holds the caller's list by reference rather than
 * copying it, so edits to that list appear only after the caller notifies the adapter.
 */
package com.mitalio.iConnect.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.sales.dto.OrderEntity;

import java.util.ArrayList;

public class CreateSalesOrderApadter extends RecyclerView.Adapter<CreateSalesOrderApadter.ItemViewHolder> {
    private ArrayList<OrderEntity> list;
    OnClickHandler handler;

    /**
     * The context argument is accepted but not stored; inflation uses the parent's context
     * instead.
     */
    public CreateSalesOrderApadter(Context context, ArrayList<OrderEntity> arrayList, OnClickHandler handler) {
        this.list = arrayList;
        this.handler = handler;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rv_create_sale_order, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        OrderEntity item = list.get(position);
        holder.mTxtProductCode.setText(item.getpId());
        holder.mTxtDiscription.setText(item.getpDesc());
        holder.mTxtQnty.setText(item.getpQty());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are drawn.
        return list == null ? 0 : list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxtProductCode, mTxtDiscription, mTxtQnty,mTxtRemove;

        public ItemViewHolder(View v) {
            super(v);
            mTxtProductCode = v.findViewById(R.id.tvProductCode);
            mTxtDiscription = v.findViewById(R.id.tvDescription);
            mTxtQnty = v.findViewById(R.id.tvQty);
            mTxtRemove = v.findViewById(R.id.ivRemove);
            mTxtRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                   // detached or pending removal, and that value is passed on to the handler
                   // unchanged.
                   int postition= getAdapterPosition();
                    handler.onClickItem(postition);
                }
            });
        }
    }

    /**
     * Implemented by the caller to act on a remove tap; value is the adapter position of the
     * tapped row.
     */
    public interface OnClickHandler {
        void onClickItem(int value);
    }
}
