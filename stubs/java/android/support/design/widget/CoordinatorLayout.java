// Stand-in for android.support.design.widget.CoordinatorLayout (design): a FrameLayout whose child
// with app:layout_behavior (an AppBarLayout.ScrollingViewBehavior, made from the class name) is
// placed below the AppBarLayout, as tall as the space below the bar plus the bar's scroll range.
// Each time the bar is laid out, the behavior's onDependentViewChanged is called with it.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // appBar() gives null when no child is an AppBarLayout, and measureBelow then fails on it;
        // the real layout measures a child with a ScrollingViewBehavior in the usual way when it
        // finds no bar.
        AppBarLayout bar = appBar();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (behaviorOf(child) != null) {
                measureBelow(child, bar);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppBarLayout bar = appBar();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            AppBarLayout.ScrollingViewBehavior behavior = behaviorOf(child);
            if (behavior != null) {
                child.layout(child.getLeft(), bar.getBottom(), child.getRight(), bar.getBottom() + child.getMeasuredHeight());
                if (behavior.onDependentViewChanged(this, child, bar)) {
                    // The behavior moved the child or changed its padding: lay its content out again.
                    measureBelow(child, bar);
                    child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getTop() + child.getMeasuredHeight());
                }
            }
        }
    }

    private void measureBelow(View child, AppBarLayout bar) {
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bar.getMeasuredHeight() + bar.getTotalScrollRange();
        child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private AppBarLayout appBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                return (AppBarLayout) getChildAt(i);
            }
        }
        return null;
    }

    private static AppBarLayout.ScrollingViewBehavior behaviorOf(View child) {
        if (child.getLayoutParams() instanceof LayoutParams) {
            return ((LayoutParams) child.getLayoutParams()).behavior;
        }
        return null;
    }

    static class LayoutParams extends FrameLayout.LayoutParams {
        AppBarLayout.ScrollingViewBehavior behavior;

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    try {
                        // The value must be a full class name of a ScrollingViewBehavior with a
                        // (Context, AttributeSet) constructor; the real CoordinatorLayout also
                        // resolves names that start with a dot against the app's package and takes
                        // any CoordinatorLayout.Behavior.
                        behavior = (AppBarLayout.ScrollingViewBehavior) Class.forName(attrs.getAttributeValue(i), true, context.getClassLoader())
                                .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Could not make behavior " + attrs.getAttributeValue(i), e);
                    }
                }
            }
        }
    }
}
