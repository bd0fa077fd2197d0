/*
 * Draws the index strings down the view, each centred in an equal slice of the height, and turns a
 * press or drag into the slice under the finger. setIndexArr replaces the strings and redraws.
 * onTouchEvent maps the touch y to a slice with the same cellHeight that onDraw uses, so the hit
 * areas line up with the drawn letters. touchIndex holds the last reported slice, so a drag
 * reports each slice once, and any action other than down or move resets it.
 */
package com.telnoza.qinyitong.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of index letters, one equal cell each. Touching or sliding over a cell tells the
 * listener that cell's letter and its index in the array.
 */
public class QuickIndexBar extends View {
    private String[] indexArr = {};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onTouchListener listener;
    private int touchIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexArr(String[] indexArr) {
        this.indexArr = indexArr;
        invalidate();
    }

    public void setonTouchListener(onTouchListener listener) {
        this.listener = listener;
    }

    private float cellHeight() {
        // With zero strings this returns 0, which callers test before dividing. Example: a 260 px
        // view with 26 strings gives 10 px cells.
        return indexArr.length == 0 ? 0 : (float) getHeight() / indexArr.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        for (int i = 0; i < indexArr.length; i++) {
            // Adding half a cell and subtracting half of (descent + ascent) puts the text's
            // vertical middle on the cell centre. Ascent is negative, so this moves the baseline
            // down.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(indexArr[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                // Example with 10 px cells: y = 35 gives 3. The cast truncates toward zero, so y =
                // -5 also gives 0. A y past the bottom gives an index at or beyond the length,
                // which the next check drops.
                int index = cell == 0 ? -1 : (int) (event.getY() / cell);
                // Reporting only on a change keeps a drag inside one cell from calling the
                // listener on every move event.
                if (index != touchIndex && index >= 0 && index < indexArr.length) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onTouchLetter(indexArr[index], index);
                    }
                }
                break;
            default:
                // Clearing the last slice on up or cancel lets a new press on the same letter
                // report it again.
                touchIndex = -1;
                break;
        }
        // Returning true for every action, down included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public interface onTouchListener {
        void onTouchLetter(String letter, int position);
    }
}
