/*
 * Draws an on/off toggle and flips it on each click. setChecked only stores the state and redraws.
 * performClick calls it before the normal click handling, so click listeners already see the new
 * state.
 */
package com.telnoza.qinyitong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off toggle: a rounded track with a round thumb, flipped by a click.
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Making the view clickable lets taps reach performClick.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(checked ? 0xFFE0533A : 0xFFCCCCCC);
        // A corner radius of half the height turns both ends of the track into semicircles.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb is 3 px smaller than half the height, which leaves a 3 px rim. Example at 60
        // px high: r = 27, centred at x = 30 when off or width − 30 when on.
        float r = h / 2 - 3;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
