/*
 * Lists a catalogue sub-category's products in a popup, one text row per ProductCatalog entry.
 * Tapping a row closes the popup that was passed in and posts that ProductCatalog on the
 * application bus. A listener such as ProductServiceFragment then loads the product's details. The
 * context argument is not kept.
 */
package com.mitalio.iConnect.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalio.iConnect.HEBApplication;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;

import java.util.List;

/** The products of a catalogue sub-category in its popup; a picked product is sent on the app bus and the popup closes. */
public class CatalogProductPopupAdapter extends RecyclerView.Adapter<CatalogProductPopupAdapter.ItemRowHolder> {

    /**
     * Rows are read from this list by position, and getItemCount follows its size, so an empty
     * list shows no rows.
     */
    private final List<ProductCatalog> productList;
    private final PopupWindow popupWindow;

    public CatalogProductPopupAdapter(Context mContext, List<ProductCatalog> productList, PopupWindow popupWindow) {
        this.productList = productList;
        this.popupWindow = popupWindow;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_product_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final int position) {
        holder.tv_product_name.setText(productList.get(position).getProduct_catalog_name());
        // The whole ProductCatalog, not just its name, goes on the bus, and receivers that test
        // for that type act on it.
        holder.tv_product_name.setOnClickListener(view -> {
            popupWindow.dismiss();
            HEBApplication.getApplication().bus().send(productList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Keeps the single name view found in each inflated row.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView tv_product_name;

        public ItemRowHolder(View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
        }
    }
}
