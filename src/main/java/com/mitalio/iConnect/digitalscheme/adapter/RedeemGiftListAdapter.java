/*
 * Shows gift images in a RecyclerView where one gift at a time is marked as selected. The selected
 * position is kept in row_index. A tap reports the gift's position, id and title to the listener,
 * stores the position and calls notifyDataSetChanged. Every visible row is then rebound: the
 * selected row gets the highlighted stroke background and all others get the grey stroke.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnGridViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.dto.GiftDataDto;

import java.util.List;

public class RedeemGiftListAdapter extends RecyclerView.Adapter<RedeemGiftListAdapter.ItemRowHolder> {
    /**
     * -1 means no selection, because no bound position equals it, so every row starts with the
     * grey border.
     */
    private int row_index = -1;
    private List<GiftDataDto> itemList;
    private Context context;
    private OnGridViewItemClickListener itemClickListener;

    public RedeemGiftListAdapter(Context context, List<GiftDataDto> itemList, OnGridViewItemClickListener itemClickListener) {
        this.context = context;
        this.itemList = itemList;
        this.itemClickListener=itemClickListener;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_list_item_row,parent, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemRowHolder holder, final int position) {
        try {
            // A position outside the list throws inside the try, and the catch below leaves the
            // row unbound.
            final GiftDataDto item = itemList.get(position);

            // Glide rounds the image corners by 14 pixels, matching the grid gift adapter.
            if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
                Glide.with(context)
                        .load(item.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                        .into(holder.imageRewardsGift);
            } else {
                // Clearing the target when there is no URL cancels any pending load and removes
                // the image left from this holder's previous gift.
                Glide.with(context).clear(holder.imageRewardsGift);
            }

            holder.imageRewardsGift.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The border is painted at once for immediate feedback. notifyDataSetChanged
                    // then rebinds all rows, and the row_index check below repaints them. For
                    // example, tapping position 3 after position 1 sets row_index to 3: row 1
                    // rebinds grey and row 3 highlighted.
                    itemClickListener.onItemCLicked(v,position,item.getId(),item.getTitle());
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        holder.linBorderLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.gift_round_corner_stoke_bg));
                    } else {
                        holder.linBorderLine.setBackground(ContextCompat.getDrawable(context, R.drawable.gift_round_corner_stoke_bg));
                    }

                    row_index=position;
                    notifyDataSetChanged();
                }
            });


            //This is for changing background color
            if(row_index==position){
                // setBackgroundDrawable is kept for API levels below 16 (JELLY_BEAN), where
                // setBackground is not available.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.linBorderLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.gift_round_corner_stoke_bg));
                } else {
                    holder.linBorderLine.setBackground(ContextCompat.getDrawable(context, R.drawable.gift_round_corner_stoke_bg));
                }
            }
            else
            {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.linBorderLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_corner_bg_grey_stroke));
                } else {
                    holder.linBorderLine.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_bg_grey_stroke));
                }
            }

          }
        catch (Exception e) {
            // Any binding failure is caught and only its message is read, so one bad record does
            // not stop the rest of the list from binding.
            String errorMsg = e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null == itemList ? 0 : itemList.size());
    }

    class ItemRowHolder extends RecyclerView.ViewHolder {
        public ImageView imageRewardsGift;
        public RelativeLayout linBorderLine;

        public ItemRowHolder(View view) {
            super(view);
            this.imageRewardsGift = view.findViewById(R.id.imageRewardsGift);
            this.linBorderLine = view.findViewById(R.id.linBorderLine);


        }
    }
}
