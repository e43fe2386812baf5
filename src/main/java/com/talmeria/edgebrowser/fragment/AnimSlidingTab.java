/*
 * Lays out two equal-width text tabs with a thin border and a grey indicator, and keeps the
 * indicator and each tab's selection fraction in step with a ViewPager. setViewPager hands an
 * internal listener to the pager. That listener's callbacks move the indicator, split a selection
 * fraction between the current tab and the next one, and record the scroll state, then pass each
 * call on to pageChangeListener if one is set. A tab click reports the child index to
 * tabSelectedListener and then to the tab itself.
 */
package com.talmeria.edgebrowser.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.cs;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A tab strip holding two tabs whose appearance fades between each other
 * while the attached pager scrolls.
 **/
public class AnimSlidingTab extends SlidingTabStrip
{
    // Last scroll state reported by the pager
    int scrollState;
    // Listener the pager events are forwarded to
    cs pageChangeListener;
    ViewPager viewPager;
    OnTabSelectedListener tabSelectedListener;

    public AnimSlidingTab(final Context context)
    {
        this(context, null);
        init();
    }

    private void init()
    {
        // The border is 0.6 dp, rounded down, but never below 1 pixel. At density 1.0 this gives
        // 0.6, which is raised to 1. At density 4.0 it gives 2.4, which is cast to 2, and the
        // indicator is then 4.
        final int borderThickness = (int) Math.max(1.0, getResources().getDisplayMetrics().density * 0.6);
        setBorderThickness(borderThickness);
        setIndicatorThickness(2 * borderThickness);
        applyDefaults();
        setIndicatorColors(new int[]{0xCC8C8C8C});
        refresh();
    }

    public AnimSlidingTab(final Context context, final AttributeSet set)
    {
        super(context, set);
        init();
    }

    /**
     * Replaces all children with exactly two TextTab views, so titles needs at least two entries.
     * Extra entries are ignored, and fewer throw ArrayIndexOutOfBoundsException. Each view carries
     * its tab object as its tag, and both listeners read the tab back from that tag.
     */
    public final void addTabs(final int textSize, final String... titles)
    {
        final TextTab[] array = new TextTab[2];
        for (int i = 0; i < 2; ++i)
        {
            array[i] = new TextTab(this);
            array[i].setText(titles[i]);
            array[i].setTextSize(textSize);
        }
        // The new tabs are built before the old children are removed, so a failure while building
        // leaves the previous tabs in place.
        removeAllViews();
        for (int j = 0; j < 2; ++j)
        {
            final AnimTab tab = array[j];
            // Zero width with weight 0.5 makes the two tabs share the strip equally.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
            tab.getView().setTag(tab);
            tab.getView().setOnClickListener(tabClickListener);
            addView(tab.getView(), layoutParams);
        }
        setIndicatorPosition(0, 0.0f);
    }

    /**
     * Finds the clicked view's index among the current children and ignores a view that is no
     * longer a child. The outside listener hears the index before the tab's own onSelected runs.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener()
    {
        @Override
        public final void onClick(final View view)
        {
            for (int i = 0; i < getChildCount(); ++i)
            {
                if (view == getChildAt(i))
                {
                    final AnimTab tab = (AnimTab) view.getTag();
                    if (tabSelectedListener != null)
                    {
                        tabSelectedListener.onTabSelected(i);
                    }
                    tab.onSelected(i);
                    break;
                }
            }

        }
    };

    private final cs pageListener = new cs()
    {
        @Override
        public final void a(final int scrollState)
        {
            // The stored value gates b, which only snaps the indicator while this is 0.
            AnimSlidingTab.this.scrollState = scrollState;
            if (pageChangeListener != null)
            {
                pageChangeListener.a(scrollState);
            }
        }

        // An empty strip or a position outside the children is dropped without being forwarded.
        // Otherwise the indicator follows the offset, and the fraction is split between the tab
        // and its right neighbour. For example, position 0 with offset 0.3 gives tab 0 a fraction
        // of 0.7 and tab 1 a fraction of 0.3. The last tab has no right neighbour, so only its own
        // fraction changes.
        @Override
        public final void a(final int position, final float positionOffset, final int positionOffsetPixels)
        {
            final int childCount = getChildCount();
            if (childCount != 0 && position >= 0 && position < childCount)
            {
                setIndicatorPosition(position, positionOffset);
                if (position >= 0 && position < childCount)
                {
                    ((AnimTab) getChildAt(position).getTag()).setSelectionFraction(1.0f - positionOffset);
                }
                final int next = position + 1;
                if (next > 0 && next < childCount)
                {
                    ((AnimTab) getChildAt(next).getTag()).setSelectionFraction(positionOffset);
                }
                if (pageChangeListener != null)
                {
                    pageChangeListener.a(position, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public final void b(final int position)
        {
            // Any other stored scrollState forwards the call without touching the indicator or the
            // fractions.
            if (scrollState == 0)
            {
                setIndicatorPosition(position, 0.0f);
                final int childCount = getChildCount();
                if (position >= 0 && position < childCount)
                {
                    ((AnimTab) getChildAt(position).getTag()).setSelectionFraction(1.0f);
                }
                final int next = position + 1;
                if (next > 0 && next < childCount)
                {
                    ((AnimTab) getChildAt(next).getTag()).setSelectionFraction(0.0f);
                }
            }
            if (pageChangeListener != null)
            {
                pageChangeListener.b(position);
            }
        }
    };

    /**
     * The pager must be non-null, because its a method is called on it directly with pageListener.
     */
    public final void setViewPager(final ViewPager viewPager)
    {
        this.viewPager = viewPager;
        viewPager.a(pageListener);
    }

    public final void setTabSelectedListener(final OnTabSelectedListener tabSelectedListener)
    {
        this.tabSelectedListener = tabSelectedListener;
    }
}
