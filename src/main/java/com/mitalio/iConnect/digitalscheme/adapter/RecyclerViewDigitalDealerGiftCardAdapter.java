/*
 * Shows a grid of scratch-card gift tiles in a RecyclerView. Each tile draws one of four local
 * drawables in rotation by position. The unscratched image URL is stored as the image view's tag.
 * A card tap hands the listener the adapter position, the serial code and both image URLs. Records
 * without a scratch image show an empty tile that cannot be clicked.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnGridViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.dto.SuperDigitalCouponGiftDto;

import java.util.List;

public class RecyclerViewDigitalDealerGiftCardAdapter extends RecyclerView.Adapter<RecyclerViewDigitalDealerGiftCardAdapter.MyViewHolder> {
    private Context mContext;
    private List<SuperDigitalCouponGiftDto> dataList;
    private OnGridViewItemClickListener itemClickListener;

    public RecyclerViewDigitalDealerGiftCardAdapter(Context mContext, List<SuperDigitalCouponGiftDto> dataList, OnGridViewItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.itemClickListener = itemClickListener;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_card_dealer_row_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        try {
            // A record counts as a gift only when the list is non-empty and its scratch image is
            // present. Otherwise the else branch clears the image, the tag and the click listener,
            // so a recycled holder drops the previous tile's state.
            if (dataList.size() > 0 && dataList.get(position).getScratchImage() != null && !dataList.get(position).getScratchImage().isEmpty()) {
                String imageScratchUrl = dataList.get(position).getScratchImage();
                final String imageUnScratchUrl = dataList.get(position).getUnscratchImage();
                // gift_unique_code is read here, but the click listener fetches the serial code
                // again from the list.
                final String gift_unique_code = dataList.get(position).getSerialCode();


                // position % 4 cycles the four drawables: positions 0, 4 and 8 get ic_grd1, 1 and
                // 5 get ic_grd2, and 6 gets ic_grd3. Each branch also sets imageUnScratchUrl as
                // the tag, so the URL travels with the view.
                if (position % 4 == 0) {
                    holder.img.setImageResource(R.drawable.ic_grd1);
                    holder.img.setTag(imageUnScratchUrl);
                } else if (position % 4 == 1) {
                    holder.img.setImageResource(R.drawable.ic_grd2);
                    holder.img.setTag(imageUnScratchUrl);
                } else if (position % 4 == 2) {
                    holder.img.setImageResource(R.drawable.ic_grd3);
                    holder.img.setTag(imageUnScratchUrl);
                } else if (position % 4 == 3) {
                    holder.img.setImageResource(R.drawable.ic_grd4);
                    holder.img.setTag(imageUnScratchUrl);

                }

                // The position passed is read at click time through getAdapterPosition. The serial
                // code and image URLs come from the record at the position captured when the row
                // was bound.
                holder.parentCard.setOnClickListener(v -> itemClickListener.onItemCLicked(v, holder.getAdapterPosition(),
                                                     dataList.get(position).getSerialCode(),
                                                     dataList.get(position).getScratchImage(),
                                                     dataList.get(position).getUnscratchImage()
                ));
            } else {
                holder.img.setImageDrawable(null);
                holder.img.setTag(null);
                holder.parentCard.setOnClickListener(null);
            }


        } catch (Exception e) {
            // Binding errors are printed to the stack trace and the row is left as far as it got.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // No null guard here, so dataList must be non-null before the RecyclerView asks for its
        // size.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView parentCard;
        ImageView img;
        TextView txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // All three views come from the gift_card_dealer_row_item layout inflated in
            // onCreateViewHolder.
            parentCard = itemView.findViewById(R.id.cardView_gift_card_dealer_customise);
            txt = itemView.findViewById(R.id.textView_gift_card_dealer_customise);
            img = itemView.findViewById(R.id.imageView_gift_card_dealer_customise);
        }
    }
}
