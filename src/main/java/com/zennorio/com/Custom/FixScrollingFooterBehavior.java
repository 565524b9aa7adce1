/*
 * Lays out the scrolling view below an AppBarLayout and gives it bottom padding equal to the app
 * bar's total scroll range plus the app bar's current top. The superclass first moves the child to
 * follow the app bar, and then the padding is updated. With a scroll range of 168, the padding is
 * 168 while the app bar is expanded (top 0) and 0 once it has scrolled to top -168.
 */
package com.zennorio.com.Custom;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior
{

    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior()
    {
        super();
    }

    public FixScrollingFooterBehavior( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    @Override
    public boolean onDependentViewChanged( CoordinatorLayout parent, View child, View dependency )
    {
        // The first dependency is cached and cast. ScrollingViewBehavior only declares
        // dependencies on AppBarLayout views.
        if ( this.appBarLayout == null )
        {
            this.appBarLayout = (AppBarLayout) dependency;
        }

        // The superclass runs first, so the child's offset is already updated when the padding is
        // computed.
        boolean changed = super.onDependentViewChanged( parent, child, dependency );

        final int newPadding = calculateBottomPadding( this.appBarLayout );

        final boolean paddingChanged = newPadding != child.getPaddingBottom();

        // Padding is reset only when its value differs, so scroll steps that leave it unchanged
        // cause no extra layout request.
        if ( paddingChanged )
        {
            child.setPadding( child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), newPadding );

            child.requestLayout();
        }

        // Returns true if either the offset or the padding changed, so CoordinatorLayout treats
        // the child as changed.
        return paddingChanged || changed;
    }

    private int calculateBottomPadding( AppBarLayout appBarLayout )
    {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
