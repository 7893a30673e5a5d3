/*
 * Binds a list of HomeCardDto cards to rows inflated from price_list_item, each with a title, an
 * optional subtitle, a header background and a main PhotoView image. onBindViewHolder reads every
 * value from the list entry at the bound position. Images load through Glide when the value
 * contains "http"; otherwise the value is looked up as a local resource name through
 * CommonUtility.getResourceId. The PDF icon downloads the card's action URL after a
 * storage-permission check, and the share icon sends that URL, with the header's current bitmap,
 * to CommonUtility.shareImageLink. The list is held by reference, so getItemCount reflects
 * whatever the caller's list holds.
 */
package com.mitalio.iConnect.scheme.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.core.utilities.PermissionUtils;
import com.mitalio.iConnect.home.dtos.HomeCardDto;

import java.util.List;

public class SchemeRecyclerViewAdapter extends RecyclerView.Adapter<SchemeRecyclerViewAdapter.ViewHolder> {
    /**
     * Must be an Activity, because the PDF click casts it to Activity for the permission check; it
     * is also used for Glide requests and resources.
     */
    private Context mContext;

    /**
     * One field shared by all rows: it holds the header bitmap of whichever row's share icon was
     * tapped last, or null when that header's background was not a BitmapDrawable.
     */
    private Bitmap bitmap;

    /**
     * Looks up the row's child views once per inflated row, so binding a recycled row reuses them
     * instead of searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView mSchemeCardView;
        public TextView mTvSchemeTitle, mTvSchemeSubTitle;
        public LinearLayout mSchemeLinBackground;
        public PhotoView mIvSchemeImage;
        public ImageView mIvSchemePdf, mIvSchemeShare;

        public ViewHolder(View v) {
            super(v);
            mSchemeCardView = v.findViewById(R.id.cardView_scheme);
            mSchemeLinBackground = v.findViewById(R.id.ll_scheme_header);
            mTvSchemeTitle = v.findViewById(R.id.tv_scheme_title);
            mTvSchemeSubTitle = v.findViewById(R.id.tv_scheme_subtitle);
            mIvSchemeImage = v.findViewById(R.id.price_image);
            mIvSchemePdf = v.findViewById(R.id.ivSchemePdf);
            mIvSchemeShare = v.findViewById(R.id.ivSchemeShare);
        }
    }

    private List<HomeCardDto> dynamicHomePage;

    public SchemeRecyclerViewAdapter(Context mContext, List<HomeCardDto> dynamicHomePage) {
        this.mContext = mContext;
        this.dynamicHomePage = dynamicHomePage;
    }

    @NonNull
    @Override
    public SchemeRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's own size attributes take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_list_item, parent, false);
        return new SchemeRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(@NonNull final SchemeRecyclerViewAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (!TextUtils.isEmpty(dynamicHomePage.get(position).getTitle()))
            holder.mTvSchemeTitle.setText(dynamicHomePage.get(position).getTitle());

        if (!TextUtils.isEmpty(dynamicHomePage.get(position).getTitleColor()))
            holder.mTvSchemeTitle.setTextColor(CommonUtility.parseColor(dynamicHomePage.get(position).getTitleColor(), holder.mTvSchemeTitle.getCurrentTextColor()));

        // An empty subtitle uses GONE rather than INVISIBLE, so the header shrinks instead of
        // keeping a blank line.
        if (!TextUtils.isEmpty(dynamicHomePage.get(position).getSubTitle())) {
            holder.mTvSchemeSubTitle.setText(dynamicHomePage.get(position).getSubTitle());
            holder.mTvSchemeSubTitle.setVisibility(View.VISIBLE);
        } else
            holder.mTvSchemeSubTitle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(dynamicHomePage.get(position).getSubtitleColor()))
            holder.mTvSchemeSubTitle.setTextColor(CommonUtility.parseColor(dynamicHomePage.get(position).getSubtitleColor(), holder.mTvSchemeSubTitle.getCurrentTextColor()));

        holder.mIvSchemePdf.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // A card with no action URL ignores the tap.
                if (!TextUtils.isEmpty(dynamicHomePage.get(position).getCardAction())) {
                    //check permission
                    if (!PermissionUtils.hasSelfPermission((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        // Without the permission, the tap opens the settings screen instead of
                        // downloading; the user has to tap again after granting it.
                        CommonUtility.openSettingsScreen(mContext);
                    } else {
                        String fileName = null;
                        try {
                            fileName = dynamicHomePage.get(position).getCardAction().split("/")[5];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CommonUtility.downloadFile(mContext, dynamicHomePage.get(position).getCardAction(), fileName);
                    }
                }
            }
        });

        holder.mIvSchemeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(dynamicHomePage.get(position).getCardAction())) {
                    Drawable background = holder.mSchemeLinBackground.getBackground(); // this card's loaded picture
                    // Only a BitmapDrawable background, such as the one the Glide target below
                    // sets, yields a bitmap; any other drawable type, or no background, shares
                    // null.
                    bitmap = background instanceof BitmapDrawable ? ((BitmapDrawable) background).getBitmap() : null;
                    CommonUtility.shareImageLink(dynamicHomePage.get(position).getCardAction(), mContext, bitmap);
                }
            }
        });

        // "http" also matches "https" URLs; any other value is treated as a drawable resource
        // name.
        if (dynamicHomePage.get(position).getBackgroundImage().contains("http")) {
            try {
                Glide.with(mContext)
                        .asBitmap()
                        .load(dynamicHomePage.get(position).getBackgroundImage())
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false leaves the failure unhandled here, so Glide goes
                                // on to notify the target as usual.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide pass the bitmap on to the target's
                                // onResourceReady.
                                return false;
                            }
                        })
                        .into(new ViewTarget<LinearLayout, Bitmap>(holder.mSchemeLinBackground) { // a new load on this row cancels the one before
                            // A LinearLayout has no image source, so the decoded bitmap is wrapped
                            // and set as its background drawable.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                //Set to your view
                                holder.mSchemeLinBackground.setBackground(new BitmapDrawable(mContext.getResources(), resource));
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancels any Glide load still pending on this recycled row, so a late network bitmap
            // cannot replace the resource background set next.
            Glide.with(mContext).clear(holder.mSchemeLinBackground);
            holder.mSchemeLinBackground.setBackgroundResource(CommonUtility.getResourceId(mContext, dynamicHomePage.get(position).getBackgroundImage()));
        }
        // A network image goes into the PhotoView's image through Glide, while a local image is
        // set as the view's background instead.
        if (dynamicHomePage.get(position).getMainImage().contains("http")) {
            try {
                Glide.with(mContext)
                        .load(dynamicHomePage.get(position).getMainImage())
                        .into(holder.mIvSchemeImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.mIvSchemeImage.setBackgroundResource(CommonUtility.getResourceId(mContext, dynamicHomePage.get(position).getMainImage()));
        }
        holder.mIvSchemeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows come one-to-one from the list, so an empty list shows no rows.
        return dynamicHomePage.size();
    }
}
