/*
 * Draws one horizontal gradient through COLORS and turns touches into colours by interpolating the
 * same stops in code, so the reported colour matches what is drawn. The listener hears the start,
 * each change and the stop of a drag.
 */
package com.lorsalin.wordphone.doc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour bar; touching it picks the colour under the finger and reports it.
 */
public class ColorPickerView extends View {
    /**
     * LinearGradient gets null positions, so the stops are evenly spaced across the width; colorAt
     * assumes the same even spacing.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView view, int color);

        void onStartTrackingTouch(ColorPickerView view);

        void onStopTrackingTouch(ColorPickerView view);
    }

    private final Paint paint = new Paint();
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilt on every size change because the gradient's end point is the view width.
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /** The colour at x, blended between the two bar colours around it. */
    private int colorAt(float x) {
        // Maps x onto 0 to 7 across the eight stops, clamped so touches past either edge give
        // black or white; Math.max(1, width) avoids dividing by zero before layout.
        float position = Math.max(0, Math.min(1, x / Math.max(1, getWidth()))) * (COLORS.length - 1);
        // Caps the index at 6, so x at the right edge gives index 6 with fraction 1, which is pure
        // white, instead of reading past the array.
        int index = Math.min((int) position, COLORS.length - 2);
        // Example: width 700 and x 350 give position 3.5, index 3 (green) and fraction 0.5 toward
        // cyan, which yields rgb(0, 255, 128).
        float fraction = position - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still claims the gesture, so touches are consumed even when no listener
        // is set.
        if (listener == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTrackingTouch(this);
                listener.onColorChanged(this, colorAt(event.getX()));
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onColorChanged(this, colorAt(event.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is reported before the stop, so the listener's last colour is
                // where the finger lifted.
                listener.onColorChanged(this, colorAt(event.getX()));
                listener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }
}
