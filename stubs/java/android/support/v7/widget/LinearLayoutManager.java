// Stand-in for android.support.v7.widget.LinearLayoutManager (recyclerview-v7): tells a RecyclerView
// to lay its items out one after another, down (VERTICAL) or across (HORIZONTAL). The app never asks
// for reversed order, so reverseLayout is not used.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    // Items side by side across the orientation: 1 here, the column count in a GridLayoutManager.
    int spanCount = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
