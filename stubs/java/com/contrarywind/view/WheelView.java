/*
 * Unlike the library, items are drawn flat rather than on a curved drum, and there is no fling or
 * settle animation: a drag moves in whole items and release snaps at once.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

// Stand-in for PickerView 4.1.9's WheelView (contrarywind; not served): a vertical wheel of items, dragged to choose
// one; the item at rest in the middle is the current one and is reported to the OnItemSelectedListener.
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private float offset;
    private float lastY;
    private boolean cyclic = true;
    private boolean centerLabel = true;
    private boolean alphaGradient;
    private String label;
    private int itemsVisible = 11;
    private int gravity = Gravity.CENTER;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(20);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setItemsVisibleCount(int visibleCount) {
        itemsVisible = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        int half = itemsVisible / 2;
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % adapter.getItemsCount() + adapter.getItemsCount()) % adapter.getItemsCount();
            } else if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 1)));
            String text = adapter.getItem(index) + (label != null && (!centerLabel || i == 0) ? label : "");
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha((int) (255 * (1 - distance)));
            }
            float x = textX(paint.measureText(text));
            canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        drawDivider(canvas, centerY, itemHeight / 2);
    }

    private float textX(float textWidth) {
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return getPaddingLeft();
            case Gravity.RIGHT:
                return getWidth() - getPaddingRight() - textWidth;
            default:
                return (getWidth() - textWidth) / 2;
        }
    }

    private void drawDivider(Canvas canvas, float centerY, float halfHeight) {
        paint.setColor(dividerColor);
        paint.setAlpha(Color.alpha(dividerColor));
        if (dividerType == DividerType.CIRCLE) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, centerY, halfHeight, paint);
            paint.setStyle(Paint.Style.FILL);
            return;
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float textWidth = paint.measureText(String.valueOf(adapter.getItem(currentItem)));
            left = (getWidth() - textWidth) / 2 - 12;
            right = (getWidth() + textWidth) / 2 + 12;
        }
        canvas.drawLine(left, centerY - halfHeight, right, centerY - halfHeight, paint);
        canvas.drawLine(left, centerY + halfHeight, right, centerY + halfHeight, paint);
    }

    // Dragging moves the wheel; on release it comes to rest on the nearest item.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                int steps = (int) (offset / itemHeight);
                moveBy(steps);
                offset -= steps * itemHeight;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener is called here at once on release or cancel, where the library
                // reports only after its scroll animation settles; a quick tap does not scroll to
                // the tapped item as it does in the library.
                moveBy(Math.round(offset / itemHeight));
                offset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        int count = adapter.getItemsCount();
        currentItem = cyclic ? ((currentItem + steps) % count + count) % count
                : Math.max(0, Math.min(count - 1, currentItem + steps));
    }
}
