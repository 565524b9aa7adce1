// Stand-in for android.support.design.widget.TabLayout (design): a row of tabs (icon over title),
// one per page of a ViewPager, with an indicator under the selected one. The selected tab follows
// the pager's page, and a tap on a tab turns the pager to it; the listener hears every change.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        final int position;
        final LinearLayout view;
        final ImageView icon;
        final TextView text;

        Tab(int position, LinearLayout view, ImageView icon, TextView text) {
            this.position = position;
            this.view = view;
            this.icon = icon;
            this.text = text;
        }

        public Tab setIcon(int resId) {
            icon.setImageResource(resId);
            icon.setVisibility(VISIBLE);
            return this;
        }

        public boolean isSelected() {
            return view.isSelected();
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicator = new Paint();
    private final float density;
    private ColorStateList textColors;
    private ViewPager viewPager;
    private OnTabSelectedListener listener;
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        density = getResources().getDisplayMetrics().density;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        // Tabs are only added, so a second call puts another full row beside the first; the real
        // method removes the old tabs before reading the adapter.
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        selected = tabs.get(pager.getCurrentItem());
        selected.view.setSelected(true);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (tabs.get(position) != selected) {
                    selectTab(tabs.get(position));
                }
            }
        });
    }

    // Replaces the listener set before; the link to the pager stays.
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * An index outside the tabs throws IndexOutOfBoundsException here, while the real getTabAt
     * returns null.
     */
    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
        for (Tab tab : tabs) {
            tab.text.setTextColor(textColors);
        }
    }

    private void addTab(int position, CharSequence title) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, dp(8));
        ImageView icon = new ImageView(getContext());
        icon.setVisibility(GONE);
        view.addView(icon, dp(24), dp(24));
        TextView text = new TextView(getContext());
        text.setText(title);
        if (textColors != null) {
            text.setTextColor(textColors);
        }
        view.addView(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final Tab tab = new Tab(position, view, icon, text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
    }

    private void selectTab(Tab tab) {
        if (tab == selected) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selected;
        old.view.setSelected(false);
        tab.view.setSelected(true);
        selected = tab;
        invalidate();
        viewPager.setCurrentItem(tab.position);
        if (listener != null) {
            listener.onTabUnselected(old);
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null) {
            // The indicator jumps to the selected tab; the real one slides along as the pager
            // scrolls.
            canvas.drawRect(selected.view.getLeft(), getHeight() - dp(2), selected.view.getRight(), getHeight(), indicator);
        }
    }

    private int dp(int value) {
        return Math.round(value * density);
    }
}
