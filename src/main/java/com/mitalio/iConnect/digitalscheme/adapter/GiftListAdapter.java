/*
 * Feeds gift images to an AdapterView such as a grid through BaseAdapter. Each gift's image URL is
 * loaded with Glide and drawn with rounded corners. A tap reports the gift's position, id and
 * title to an OnGridViewItemClickListener, then gives that item's border container the highlighted
 * stroke background. Rows are built fresh on each getView call, with a RecordHolder tag holding
 * the two views.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.OnGridViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.dto.GiftDataDto;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {
    /**
     * The inflater is static and is replaced by each new adapter, so all instances share the one
     * from the most recently passed context.
     */
    private static LayoutInflater inflater = null;
    private Context mContext;
    private List<GiftDataDto> mGiftList;
    private OnGridViewItemClickListener itemClickListener;

    public GiftListAdapter(Context context, List<GiftDataDto> list, OnGridViewItemClickListener itemClickListener) {
        this.mContext = context;
        this.mGiftList = list;
        this.itemClickListener = itemClickListener;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // size() is called directly, so the list must be non-null whenever the view asks for a
        // count.
        return mGiftList.size();

    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, boxed as an Object, rather than the gift record;
        // getItemId returns the same number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View vi = view;
        try {

            // A new row is inflated on every call and the passed-in view is not reused. The holder
            // is set as the tag of this new view.
            vi = inflater.inflate(R.layout.gift_list_item_row, parent, false);
            final RecordHolder holder = new RecordHolder();

            holder.imageItem = vi.findViewById(R.id.imageRewardsGift);
            holder.linBorderLine = vi.findViewById(R.id.linBorderLine);
            vi.setTag(holder);
            final GiftDataDto item = mGiftList.get(position);
            // Glide loads only for a non-empty URL, and RoundedCorners(14) rounds the bitmap
            // corners by 14 pixels.
            if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
                Glide.with(mContext)
                        .load(item.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                        .into(holder.imageItem);
            }

            holder.imageItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The listener is called before the border changes. setBackgroundDrawable is
                    // used below API 16 (JELLY_BEAN), where setBackground does not exist.
                    itemClickListener.onItemCLicked(v, position, item.getId(), item.getTitle());
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        holder.linBorderLine.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gift_round_corner_stoke_bg));
                    } else {
                        holder.linBorderLine.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gift_round_corner_stoke_bg));
                    }
                }
            });


        } catch (Exception e) {
            // A failure while building the row is caught, and the view is still returned, possibly
            // without its image or click handler.
            String errormsg = e.getMessage();
        }
        return vi;
    }
    public static class RecordHolder {
        ImageView imageItem;
        RelativeLayout linBorderLine;
    }
}
