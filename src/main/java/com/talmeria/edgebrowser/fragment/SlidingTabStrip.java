/*
 * Draws a full-width bottom border and a sliding selection indicator under the tab views held by
 * this LinearLayout. Callers set the thicknesses and colours, then feed setIndicatorPosition from
 * the pager's scroll progress. Each such call stores the position and offset and invalidates, and
 * onDraw reads both. applyDefaults must be called before anything is drawn, because
 * setWillNotDraw(false) is what lets a LinearLayout reach onDraw.
 */
package com.talmeria.edgebrowser.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs with a border along its bottom and an indicator under the selected tab, which
 * moves with the pager's offset.
 */
public class SlidingTabStrip extends LinearLayout {
    private final Paint borderPaint = new Paint();
    private final Paint indicatorPaint = new Paint();
    private int borderThickness;
    private int indicatorThickness;
    /**
     * Must be set, and non-empty, before a draw with a tab at the stored position, since onDraw
     * indexes it modulo its length.
     */
    private int[] indicatorColors;
    private int position;
    private float positionOffset;

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setBorderThickness(int thickness) {
        borderThickness = thickness;
    }

    public final void setIndicatorThickness(int thickness) {
        indicatorThickness = thickness;
    }

    /**
     * A light grey border, and drawing on.
     */
    public final void applyDefaults() {
        borderPaint.setColor(0x33000000);
        setWillNotDraw(false);
    }

    public final void setIndicatorColors(int[] colors) {
        indicatorColors = colors;
    }

    public final void refresh() {
        invalidate();
    }

    public final void setIndicatorPosition(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        // A border thickness of 0 draws an empty rectangle.
        canvas.drawRect(0, height - borderThickness, getWidth(), height, borderPaint);
        View tab = getChildAt(position);
        if (tab != null) {
            // The indicator keeps the current tab's width and slides by offset times that width. A
            // tab at left 200 with width 100 and offset 0.5 gives an indicator from 250 to 350.
            float left = tab.getLeft() + positionOffset * tab.getWidth();
            indicatorPaint.setColor(indicatorColors[position % indicatorColors.length]);
            canvas.drawRect(left, height - indicatorThickness, left + tab.getWidth(), height, indicatorPaint);
        }
    }
}
