package com.talmeria.edgebrowser.fragment;

import android.view.View;

/**
 * A tab of AnimSlidingTab.
 */
public interface AnimTab {
    View getView();

    void onSelected(int position);

    /**
     * 1 for a selected tab, 0 for an unselected one, and between while the pager scrolls.
     */
    void setSelectionFraction(float fraction);
}
