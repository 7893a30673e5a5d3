/*
 * Shows a list of sub-category header rows. Tapping a row highlights it, opens a drop-down popup
 * of the products that match the header's name, and reports the tap to the listener. The adapter
 * shares two pieces of state with its popup: clickablePosition, which decides the highlighted row,
 * and popupWindow, which holds the single current popup. Dismissing the popup clears the
 * highlight, rebinds every row and tells the listener with a null view and position -1.
 */
package com.mitalio.iConnect.catalog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.catalog.dto.SecondaryProductCatalogUpper;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CatalogSubMenuHeaderAdapter extends RecyclerView.Adapter<CatalogSubMenuHeaderAdapter.ItemRowHolder> {

    private OnRecyclerViewItemClickListener itemClickListener;
    List<SecondaryProductCatalogUpper> catalogSubHeaderList;
    /**
     * A value of -1 means no row is highlighted; a tap sets it, the popup's dismiss listener
     * resets it, and onBindViewHolder compares each position against it.
     */
    private int clickablePosition = -1;
    boolean focusable = false;
    Context mContext;
    private List<ProductCatalog> productCatalogList;
    /**
     * Holds only the latest popup, so showProductCatalogPopup can close the previous one before
     * opening another.
     */
    private PopupWindow popupWindow;

    /**
     * Leaves itemClickListener unset; only the four-argument constructor supplies the callbacks
     * that the click handler and the dismiss listener invoke.
     */
    public CatalogSubMenuHeaderAdapter(Context mContext, List<SecondaryProductCatalogUpper> catalogList, List<ProductCatalog> productList) {
        this.mContext = mContext;
        this.catalogSubHeaderList = catalogList;
        this.productCatalogList = productList;
    }


    public CatalogSubMenuHeaderAdapter(Context mContext, List<SecondaryProductCatalogUpper> catalogList, List<ProductCatalog> productList, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.mContext = mContext;
        this.catalogSubHeaderList = catalogList;
        this.itemClickListener = onRecyclerViewItemClickListener;
        this.productCatalogList = productList;
    }


    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_sub_header_item, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final int position) {
        SecondaryProductCatalogUpper productCatalogUpper = catalogSubHeaderList.get(position);


        // A null entry or a blank name gets empty text and no click listener, and the early return
        // skips both the highlight styling and the click setup.
        if (productCatalogUpper == null || TextUtils.isEmpty(productCatalogUpper.getSub_upper_cat_name())) {
            holder.tv_sub_title.setText("");
            holder.tv_sub_title.setOnClickListener(null);
            return;
        }

        try {
            holder.tv_sub_title.setText("" + productCatalogUpper.getSub_upper_cat_name());

        } catch (Exception e) {
            e.getMessage();
        }


        // The tapped row uses the square_wave background with white text, and every other row uses
        // gray_1 with square_wave text.
        if (position == clickablePosition) {
            holder.ll_sub_header.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.color.square_wave, null));
            holder.tv_sub_title.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.ll_sub_header.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.color.gray_1, null));
            holder.tv_sub_title.setTextColor(mContext.getResources().getColor(R.color.square_wave));
        }

        holder.tv_sub_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Stores the position captured at bind time, while the listener calls below
                    // receive holder.getAdapterPosition() instead.
                    clickablePosition = position;
                    showProductCatalogPopup(holder.itemView, productCatalogUpper.getSub_upper_cat_name());
                    itemClickListener.onItemCLicked(view, holder.getAdapterPosition());
                    // The listener is called a second time with the filter flag "1" and the full,
                    // unfiltered product list.
                    itemClickListener.onItemCLicked_filter(view, holder.getAdapterPosition(), "1", productCatalogList);
                    // Rebinds every row so the highlight moves to the newly tapped row and leaves
                    // the previous one.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null header list yields zero rows instead of failing.
        return (catalogSubHeaderList == null ? 0 : catalogSubHeaderList.size());
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView tv_sub_title;
        public LinearLayout ll_sub_header;

        public ItemRowHolder(View itemView) {
            super(itemView);
            this.ll_sub_header = itemView.findViewById(R.id.ll_sub_header);
            this.tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        }
    }

    public void setClickablePosition(int clickablePosition) {
        this.clickablePosition = clickablePosition;
    }

    public int getClickablePosition() {
        return clickablePosition;
    }

    private void showProductCatalogPopup(View v, String leveltwoCatName) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        List<ProductCatalog> productCatalog = new ArrayList<>();
        // A product is kept when its attribute name equals the header text ignoring case, or else
        // when its level-two name does, so each product is added at most once. For example, header
        // "Tools" keeps a product whose attribute is "tools".
        for (ProductCatalog menu : productCatalogList) {
            if (menu.getAttribute_name().equalsIgnoreCase(leveltwoCatName)) {
                productCatalog.add(menu);
            } else if (menu.getProductleveltwo().equalsIgnoreCase(leveltwoCatName)) {
                productCatalog.add(menu);
            }
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.catalog_products_popup, null);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Long lists get a fixed popup height instead of wrapping their content
        if (productCatalog.size() > 11) {
            // For example, 12 matches exceed 11 and get a height of 800 pixels, while 11 matches
            // keep WRAP_CONTENT.
            height = 800;
        }
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The field records that a focusable popup is open, and the dismiss listener sets it back
        // to false.
        focusable = true;
        popupWindow = new PopupWindow(popupView, width, height, focusable);
        // On dismissal the listener clears the highlight, redraws all rows and signals the
        // listener with a null view and -1.
        popupWindow.setOnDismissListener(() -> {
            focusable = false;
            clickablePosition = -1;
            notifyDataSetChanged();
            itemClickListener.onItemCLicked(null, -1);
        });
        // Anchors the popup directly below the tapped row's item view.
        popupWindow.showAsDropDown(v);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // The popup's adapter receives the filtered list and the popup itself.
        CatalogProductPopupAdapter productCatalogPopupAdapter = new CatalogProductPopupAdapter(mContext, productCatalog, popupWindow);
        recyclerView.setAdapter(productCatalogPopupAdapter);
        productCatalogPopupAdapter.notifyDataSetChanged();

    }
}
