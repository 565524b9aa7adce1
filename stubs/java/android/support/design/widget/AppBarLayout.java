// Stand-in for android.support.design.widget.AppBarLayout (design): a vertical LinearLayout whose
// children flagged app:layout_scrollFlags="scroll..." make up the part that can scroll away, and
// the ScrollingViewBehavior that keeps a view of a CoordinatorLayout just below it. Nothing
// scrolls the bar here, so it stays where the CoordinatorLayout lays it out.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    private static final int SCROLL_FLAG_SCROLL = 0x1;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Every flagged child counts here; the library stops adding at the first child without
            // the scroll flag.
            if ((lp.scrollFlags & SCROLL_FLAG_SCROLL) != 0) {
                range += lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            }
        }
        return range;
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    static class LayoutParams extends LinearLayout.LayoutParams {
        int scrollFlags;

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_scrollFlags".equals(attrs.getAttributeName(i))) {
                    scrollFlags = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
    }

    // Given to a CoordinatorLayout child by app:layout_behavior. The CoordinatorLayout sizes that
    // child to the space below the bar plus the bar's scroll range, and calls
    // onDependentViewChanged with the bar each time it lays the bar out.
    public static class ScrollingViewBehavior {

        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
        }

        // Moves the child so it starts where the bar ends; true when it had to move.
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            int offset = dependency.getBottom() - child.getTop();
            child.offsetTopAndBottom(offset);
            return offset != 0;
        }
    }
}
