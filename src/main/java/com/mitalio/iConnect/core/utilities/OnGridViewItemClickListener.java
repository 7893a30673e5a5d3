/*
 * Callback for grid item clicks, giving view, position, id, value and optionally a file.
 */
package com.mitalio.iConnect.core.utilities;

import android.view.View;

public interface OnGridViewItemClickListener {
    public void onItemCLicked(View v, int position,String id,String value);
    public void onItemCLicked(View v, int position,String id,String value,String file);
}
