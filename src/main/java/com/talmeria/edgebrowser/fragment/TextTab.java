/*
 * Wraps a centred TextView as one AnimTab of an AnimSlidingTab. Tapping it moves the strip's
 * viewPager, and the pager's scroll fades it.
 */
package com.talmeria.edgebrowser.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A tab showing a text, which fades as it is scrolled away from; selecting it shows its page.
 */
public final class TextTab implements AnimTab {
    private final AnimSlidingTab tabStrip;
    private final TextView textView;

    public TextTab(AnimSlidingTab tabStrip) {
        this.tabStrip = tabStrip;
        textView = new TextView(tabStrip.getContext());
        textView.setGravity(Gravity.CENTER);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(int textSize) {
        textView.setTextSize(textSize);
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void onSelected(int position) {
        // Before a pager is attached, selecting the tab does nothing.
        if (tabStrip.viewPager != null) {
            tabStrip.viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void setSelectionFraction(float fraction) {
        // Alpha runs from 0.5 at fraction 0 to 1 at fraction 1; a fraction of 0.4 gives 0.7.
        textView.setAlpha(0.5f + fraction / 2);
    }
}
