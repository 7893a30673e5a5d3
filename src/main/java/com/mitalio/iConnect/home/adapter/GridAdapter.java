/*
 * Fills a grid with image cards from a list of ImageDto. Each cell shows the card's title, a main
 * image loaded behind a placeholder, and a background image that Glide decodes to a bitmap and
 * then scales to 160 by 160 pixels. Tapping the cell's background layout or its background image
 * sends the card action, parsed as a URI, to DeeplinkingHandler. Cells are reused through the
 * recycled view, and each per-cell step sits in a try block that prints the failure and carries
 * on.
 */
package com.mitalio.iConnect.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.deeplinking.DeeplinkingHandler;
import com.mitalio.iConnect.home.dtos.ImageDto;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    Context mContext;
    List<ImageDto> imgGrid;
    LayoutInflater li;

    /**
     * The context must be an Activity, since the inflater is taken from it by a cast; any other
     * context throws ClassCastException here.
     */
    public GridAdapter(Context context, List<ImageDto> imgGrid) {
        this.mContext = context;
        this.imgGrid = imgGrid;
        li = ((Activity) context).getLayoutInflater();
    }



    @Override
    public int getCount() {
        return imgGrid.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell is reused as is; inflating with a null parent means the root's layout
        // params from the XML are not applied.
        if (view == null)
            view = li.inflate(R.layout.grid_item_layout, null);

        try {
            String title = imgGrid.get(i).getTitle();
            final String gridAction = imgGrid.get(i).getCardAction();
            String mainImage = imgGrid.get(i).getMainImage();
            final String backgroundImage = imgGrid.get(i).getBackgroundImage();
            ImageView iview = view.findViewById(R.id.imageView);
            TextView tvTitle = view.findViewById(R.id.txt_home_grid);
            LinearLayout llBackground = view.findViewById(R.id.ll_background);
            ImageView imgBackgound = view.findViewById(R.id.img_background);

            // The title is cleared rather than left alone, so a recycled cell never shows the
            // previous card's title.
            if(!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            } else {
                tvTitle.setText("");
            }
            // Both listeners are set again on every bind, replacing those from the cell's earlier
            // card, so a tap uses this position's action; an empty action does nothing.
            llBackground.setOnClickListener(v -> {
                if( !TextUtils.isEmpty(gridAction)){
                    Intent gridAddress = new Intent(mContext, DeeplinkingHandler.class);
                    gridAddress.setData(Uri.parse(gridAction));
                    mContext.startActivity(gridAddress);
                }
            });

            imgBackgound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if( !TextUtils.isEmpty(gridAction)){
                        Intent gridAddress = new Intent(mContext, DeeplinkingHandler.class);
                        gridAddress.setData(Uri.parse(gridAction));
                        mContext.startActivity(gridAddress);
                    }
                }
            });

            try {
                // DiskCacheStrategy.ALL caches both the source data and the decoded result, and
                // grid_default shows until the load finishes.
                Glide.with(mContext)
                        .load(mainImage)
                        .apply(new RequestOptions().placeholder(R.drawable.grid_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(iview);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {

                Glide.with(mContext).asBitmap().load(backgroundImage).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Sets the bitmap's density to the screen's densityDpi before the target
                        // receives it; returning false lets Glide go on and deliver the bitmap to
                        // the target.
                        resource.setDensity(mContext.getResources().getDisplayMetrics().densityDpi);
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling on the
                        // target.
                        return false;
                    }
                }).into(new BitmapImageViewTarget(imgBackgound) { // a new load on this cell cancels the one before
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scales to a fixed 160 by 160 pixels whatever the aspect ratio, without
                        // filtering; a 320 by 200 bitmap becomes 160 by 160, squashed
                        // horizontally.
                        Bitmap bitmapResized = Bitmap.createScaledBitmap(resource, 160, 160, false);
                        imgBackgound.setImageBitmap(bitmapResized);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
