/*
 * Shows gift entries as rows with a rounded image and a title, and keeps one selected row, stored
 * in row_index. The selected row's border uses the fan_gift_round_corner_stoke_bg drawable and
 * every other row uses rounded_corner_bg_grey_stroke. Tapping a gift's image reports the position,
 * the id as a string and the title to the listener, records that position as selected, and calls
 * notifyDataSetChanged so every visible row rebinds. Because holders are reused, onBindViewHolder
 * sets the border in both the selected and unselected cases on every bind.
 */
package com.mitalio.iConnect.fan_activities.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnGridViewItemClickListener;
import com.mitalio.iConnect.fan_activities.dto.FanGiftDataDto;

import java.util.List;

public class FanRedeemGiftListAdapter extends RecyclerView.Adapter<FanRedeemGiftListAdapter.ItemRowHolder> {
    class ItemRowHolder extends RecyclerView.ViewHolder {

        public ImageView imageRewardsGift;
        public RelativeLayout linBorderLine;
        public TextView tvFanGiftName;

        public ItemRowHolder(View itemView) {
            super(itemView);
            imageRewardsGift = itemView.findViewById(R.id.imageRewardsGiftFan);
            linBorderLine = itemView.findViewById(R.id.linBorderLineFan);
            tvFanGiftName = itemView.findViewById(R.id.tvFanGiftName);
        }
    }

    private Context context;

    private List<FanGiftDataDto> itemList;
    private OnGridViewItemClickListener itemClickListener;
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    private int row_index = -1;

    public FanRedeemGiftListAdapter(Context context, List<FanGiftDataDto> itemList,
                                    OnGridViewItemClickListener itemClickListener) {
        this.context = context;
        this.itemList = itemList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fan_gift_list_item_row, parent, false);
        return new FanRedeemGiftListAdapter.ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        try {
            final FanGiftDataDto item = itemList.get(position);

            if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
                // RoundedCorners(14) rounds the loaded image's corners with a 14 pixel radius.
                Glide.with(context).load(item.getImageUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(holder.imageRewardsGift);
            } else {
                // Clearing cancels any request left from an earlier binding of this reused holder,
                // so a gift without a URL does not show a previous image.
                Glide.with(context).clear(holder.imageRewardsGift);
            }

            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                holder.tvFanGiftName.setText("" + item.getTitle());
            } else {
                // Resetting to an empty string stops a reused row from keeping the previous gift's
                // title.
                holder.tvFanGiftName.setText("");
            }

            holder.imageRewardsGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the position captured at bind time, and the id turned into
                    // a string by concatenation; for example, an id of 42 arrives as "42".
                    itemClickListener.onItemCLicked(v, position, item.getId() + "", item.getTitle());

                    // setBackground exists only from Jelly Bean (API 16), so older devices use
                    // setBackgroundDrawable; both branches apply the same drawable.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        holder.linBorderLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.fan_gift_round_corner_stoke_bg));
                    } else {
                        holder.linBorderLine.setBackground(ContextCompat.getDrawable(context, R.drawable.fan_gift_round_corner_stoke_bg));
                    }
                    // The border set above shows the highlight immediately. Recording the position
                    // and rebinding every row then lets the check below redraw this row
                    // highlighted and return the previously selected row to the grey-stroke
                    // border.
                    row_index = position;
                    notifyDataSetChanged();
                }
            });

            // Comparing the stored selection with this bind's position picks the border for each
            // row, for example, after tapping row 2, only row 2 gets the highlight drawable.
            if (row_index == position) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.linBorderLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.fan_gift_round_corner_stoke_bg));
                } else {
                    holder.linBorderLine.setBackground(ContextCompat.getDrawable(context, R.drawable.fan_gift_round_corner_stoke_bg));
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.linBorderLine.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_corner_bg_grey_stroke));
                } else {
                    holder.linBorderLine.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_bg_grey_stroke));
                }
            }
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
