/*
 * A callback taking the position of the tab that was selected.
 */
package com.talmeria.edgebrowser.fragment;

public interface OnTabSelectedListener {
    void onTabSelected(int position);
}
