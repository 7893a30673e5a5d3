package com.mitalio.iConnect.core.utilities;

import android.view.View;

import com.mitalio.iConnect.catalog.dto.ProductCatalog;

import java.util.List;

/**
 * Interface to listen the click event from recycler view
 */

public interface OnRecyclerViewItemClickListener {
    /**
     * Click callbacks. The filter variant also passes a product list.
     */
    public void onItemCLicked(View v, int position);
    public void onItemCLicked(View v, int position,String filter);
    public void onItemCLicked_filter(View v, int position, String filter, List<ProductCatalog> mList);
}
