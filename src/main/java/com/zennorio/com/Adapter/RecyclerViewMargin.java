/*
 * Gives grid items one shared margin: each item gets right and bottom space, and only the first
 * row adds top and only the first column adds left, so neighbours never double the gap.
 */
package com.zennorio.com.Adapter;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewMargin extends RecyclerView.ItemDecoration {

    private final int columns;
    private int margin;

    public RecyclerViewMargin(@IntRange(from = 0) int margin, @IntRange(from = 0) int columns) {
        this.margin = margin;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        outRect.right = margin;
        outRect.bottom = margin;

        // add top margin only for the first row to avoid double space between items
        if (position < columns) {
            outRect.top = margin;
        }

        // Example: with 3 columns, positions 0, 3 and 6 start rows.
        if (position % columns == 0) {
            outRect.left = margin;
        }
    }
}
