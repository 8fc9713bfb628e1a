// Stand-in for the DottedProgressBar library (not available here): a small view that draws a
// row of dots, one of them stepping along while the view is shown.
package com.antonzorin.dottedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A busy indicator: a row of dots across the view's width, the active one larger and darker,
 * moving one dot on every step while the view is shown.
 */
public class DottedProgressBar extends View {

    private static final int DOT_COUNT = 5;
    private static final long STEP_MS = 300;
    private static final int INACTIVE_COLOR = 0xFFBDBDBD;
    private static final int ACTIVE_COLOR = 0xFF616161;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cell = width / (float) DOT_COUNT;
        float radius = Math.min(cell, height) / 4f;
        float centerY = getPaddingTop() + height / 2f;
        int activeDot = (int) ((SystemClock.uptimeMillis() / STEP_MS) % DOT_COUNT);
        for (int i = 0; i < DOT_COUNT; i++) {
            boolean active = i == activeDot;
            paint.setColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
            canvas.drawCircle(getPaddingLeft() + cell * (i + 0.5f), centerY,
                    active ? radius * 1.5f : radius, paint);
        }
        if (isShown()) {
            postInvalidateDelayed(STEP_MS);
        }
    }
}
