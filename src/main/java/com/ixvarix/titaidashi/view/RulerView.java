/*
 * Draws a horizontal ruler and turns horizontal drags into a value. offset is the scrolled
 * distance in pixels from the minValue tick, with one tick every lineSpace. setValue and touches
 * change offset, onDraw places the ticks relative to the centre line from it, and
 * notifyValueChange reports the tick under the centre. Call setValue before use, because the range
 * fields start at 0 and only one tick is drawn until then.
 */
package com.ixvarix.titaidashi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.util.ScreenUtil;

/**
 * 横向刻度尺: 每 perValue 一格, 每 10 格一个数字, 中线所指的值为当前值; 拖动改变取值, 松手对齐到刻度
 */
public class RulerView extends View {
    private float minValue;
    private float maxValue;
    private float perValue = 1;
    private float lineSpace;
    /**
     * Pixels from the minValue tick to the centre line, kept between 0 and the tick count times
     * lineSpace.
     */
    private float offset;
    private float lastX;
    private Paint paint;
    private OnValueChangeListener onValueChangeListener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineSpace = ScreenUtil.dp2px(context, 8);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ScreenUtil.dp2px(context, 12));
        paint.setStrokeWidth(ScreenUtil.dp2px(context, 1));
    }

    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        // Snaps to a tick: setValue(60.5, 30, 150, 0.1) gives round(305) = 305 ticks, so offset
        // becomes 305 × lineSpace.
        offset = Math.round((selectorValue - minValue) / perValue) * lineSpace;
        // Reports the snapped value at once, so the listener sees 60.5 even before any drag.
        notifyValueChange();
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A range of 30..150 at 0.1 gives 1200 gaps, drawn as ticks 0 to 1200.
        int count = Math.round((maxValue - minValue) / perValue);
        float center = getWidth() / 2f;
        paint.setColor(Color.GRAY);
        for (int i = 0; i <= count; i++) {
            // Tick i sits at the centre when i × lineSpace equals offset.
            float x = center - offset + i * lineSpace;
            // Off-screen ticks are skipped, so a long range costs only a loop over the indices.
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every tenth tick is half the view height and labelled; the others are a quarter of
            // the height.
            boolean longLine = i % 10 == 0;
            canvas.drawLine(x, 0, x, getHeight() / (longLine ? 2f : 4f), paint);
            if (longLine) {
                canvas.drawText(String.valueOf(format(minValue + i * perValue)), x, getHeight() * 0.85f, paint);
            }
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_main));
        // The centre pointer is drawn last, so it lies over the ticks.
        canvas.drawLine(center, 0, center, getHeight() * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float max = Math.round((maxValue - minValue) / perValue) * lineSpace;
                // Dragging left raises offset and therefore the value. Clamping keeps the value
                // within minValue..maxValue.
                offset = Math.max(0, Math.min(max, offset + lastX - event.getX()));
                lastX = event.getX();
                notifyValueChange();
                break;
            default:
                // Up and cancel snap to the nearest tick. No new callback is needed, since
                // notifyValueChange already rounds to that same tick.
                offset = Math.round(offset / lineSpace) * lineSpace;
                break;
        }
        invalidate();
        return true;
    }

    private void notifyValueChange() {
        if (onValueChangeListener != null) {
            // The value reported is that of the nearest tick, not the exact pixel position.
            onValueChangeListener.onValueChange(format(minValue + Math.round(offset / lineSpace) * perValue));
        }
    }

    /**
     * 按刻度精度取整, 如 perValue 为 0.1 时 4.5000005 取 4.5
     */
    private float format(float value) {
        // perValue 0.5 gives factor 2, so 3.74 becomes round(7.48) / 2 = 3.5. perValue 5 gives
        // factor 0, which falls back to whole numbers.
        float factor = Math.round(1 / perValue);
        return factor > 1 ? Math.round(value * factor) / factor : Math.round(value);
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
