/*
 * Supplies banner pages to a ViewPager that seems endless: getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps each pager position onto the image list by modulo, inflating a fresh page
 * each time. Each page loads its background image with Glide. When the card action is Catalog,
 * tapping the page puts a ProductServiceFragment, carrying the card's category and catalog values,
 * into the HomePageActivity content frame. isViewFromObject relies on instantiateItem returning
 * the page view itself as its key, and destroyItem removes that view.
 */
package com.mitalio.iConnect.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.fragments.ProductServiceFragment;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.dtos.ImageDto;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {

    private Context _context;
    private LayoutInflater _layoutInflater;
    List<ImageDto> mCardEntity;
    int count = 0;
    private int pos = 0;


    /**
     * The list reference is kept as given and must not be empty by the time the pager asks for a
     * page, because instantiateItem takes the position modulo its size.
     */
    public BannerViewPagerAdapter(Context context, List<ImageDto> mcardentity) {
        this._context = context;
        this._layoutInflater = LayoutInflater.from(context);
        this.mCardEntity = mcardentity;

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageDto imageEntity = null;
        View v = _layoutInflater.inflate(R.layout.banner_row_item_layout, container, false);
        if (v != null) {

            // The pager reports an endless count, so wrap the position around the list
            int wrappedPosition = 0;
            count = position;
            // With 3 images, position 7 gives 7 % 3 = 1, the second image; pager positions are
            // non-negative, so the index always lands inside the list.
            wrappedPosition = position % mCardEntity.size();
            imageEntity = mCardEntity.get(wrappedPosition);

          Log.e("Count Adapter",""+count);

            ImageView ivThumbnail = v.findViewById(R.id.iv_item_image);
            // imageEntity is reassigned above, so the click listener needs this final copy to
            // capture.
            final ImageDto finalImageEntity = imageEntity;
            // The same view is returned below, which is what isViewFromObject compares by
            // identity.
            container.addView(v, 0);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(finalImageEntity.getCardAction())) {
                        try {
                            String cardAction = finalImageEntity.getCardAction();
                            if (finalImageEntity.getCardAction()!= null && !finalImageEntity.getCardAction().isEmpty()) {
                                try {
                                    // Only the Catalog action, compared ignoring case, does
                                    // anything on tap; any other action does nothing.
                                    if (cardAction.equalsIgnoreCase("Catalog")) {

                                        String productCategoryId = finalImageEntity.getProduct_category_id();
                                        String productCategoryName = finalImageEntity.getProduct_category_name();
                                        String catalogMenuUpperId = finalImageEntity.getCatalog_menu_upper_id();
                                        String catalogMenuUpperName = finalImageEntity.getCatalog_menu_upper_name();
                                        String productCatalogId = finalImageEntity.getProduct_category_id();
                                        String productCatalogName = finalImageEntity.getProduct_catalog_name();
                                        Fragment productServiceFragment = ProductServiceFragment.newInstance(-1, "");
                                        // The bundle carries the card's category and catalog
                                        // selection, plus FromScreen set to BannerCard.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("FromScreen", "BannerCard");
                                        bundle.putString("SelectProductCategoryId", productCategoryId);
                                        bundle.putString("SelectProductCategoryName", productCategoryName);
                                        bundle.putString("SelectCatalogMenuUpperId", catalogMenuUpperId);
                                        bundle.putString("SelectCatalogMenuUpperName", catalogMenuUpperName);
                                        bundle.putString("SelectProductCatalogId", productCatalogId);
                                        bundle.putString("SelectProductCatalogName", productCatalogName);
                                        // The context must be a HomePageActivity; any other type
                                        // throws ClassCastException at the cast below, which the
                                        // surrounding catch prints, and a successful commit
                                        // replaces whatever fills content_frame.
                                        productServiceFragment.setArguments(bundle);
                                        ((HomePageActivity) _context).getSupportFragmentManager()
                                                .beginTransaction()
                                                .replace(R.id.content_frame, productServiceFragment, "ProductServiceFragment")
                                                .commit();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            });

            if (imageEntity != null && !TextUtils.isEmpty(imageEntity.getBackgroundImage())) {
                        try {
                            // DiskCacheStrategy.RESOURCE caches the decoded result, and
                            // SIZE_ORIGINAL in both dimensions decodes at the image's full source
                            // size instead of the view's size.
                            Glide.with(_context).load(imageEntity.getBackgroundImage()).
                                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                                    .into(ivThumbnail);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

            } else {
                    Log.e("", "");
            }
        }
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast means this adapter only works with a ViewPager as the container.
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
        container.removeView(view);

    }

    @Override
    public int getCount() {
        // Makes swiping effectively endless; the real list index comes from the modulo in
        // instantiateItem.
        return Integer.MAX_VALUE;
    }
    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no adapter state to save or restore.
        return null;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
