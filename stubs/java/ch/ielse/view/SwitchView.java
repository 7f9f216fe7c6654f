/*
 * Draws a rounded on/off switch; performClick flips opened, then starts a 200 ms knob slide before
 * the click listeners run, while setOpened moves the knob at once without animating.
 */
package ch.ielse.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// Stand-in for SwitchView (iielse; not served): an on/off switch; a tap flips isOpened (the knob slides over)
// before the click listeners run.
public class SwitchView extends View {
    private static final int COLOR_OPENED = 0xFF4BD763;
    private static final int COLOR_CLOSED = 0xFFE3E3E3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private float knob;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean isOpened) {
        opened = isOpened;
        knob = isOpened ? 1 : 0;
        invalidate();
    }

    @Override
    public boolean performClick() {
        opened = !opened;
        ValueAnimator animator = ValueAnimator.ofFloat(knob, opened ? 1 : 0).setDuration(200);
        animator.addUpdateListener(animation -> {
            knob = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(opened ? COLOR_OPENED : COLOR_CLOSED);
        canvas.drawRoundRect(0, 0, getWidth(), height, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(radius + knob * (getWidth() - height), radius, radius - 2, paint);
    }
}
