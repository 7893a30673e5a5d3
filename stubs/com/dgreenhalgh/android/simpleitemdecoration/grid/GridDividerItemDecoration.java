/* stubs/: stand-in for com.dgreenhalgh.android:simpleitemdecoration's GridDividerItemDecoration (no registry serves it):
 * draws the horizontal divider under each cell and the vertical divider on the right of each cell but the row's last. */
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the horizontal divider's height under each item and, unless the item's adapter position
 * ends a row, the vertical divider's width on its right, then draws the dividers there at least
 * one pixel thick.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    private final int numColumns;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.numColumns = Math.max(1, numColumns);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean lastInRow = (parent.getChildAdapterPosition(view) + 1) % numColumns == 0;
        outRect.set(0, 0, lastInRow ? 0 : Math.max(0, verticalDivider.getIntrinsicWidth()), Math.max(0, horizontalDivider.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int height = Math.max(1, horizontalDivider.getIntrinsicHeight());
            horizontalDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            horizontalDivider.draw(canvas);
            if ((parent.getChildAdapterPosition(child) + 1) % numColumns != 0) {
                int width = Math.max(1, verticalDivider.getIntrinsicWidth());
                verticalDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom());
                verticalDivider.draw(canvas);
            }
        }
    }
}
