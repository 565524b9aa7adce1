// Stand-in for android.support.v7.widget.GridLayoutManager (recyclerview-v7): a vertical grid of
// spanCount columns, filled row by row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        // No check here; the library rejects a spanCount below 1.
        this.spanCount = spanCount;
    }
}
