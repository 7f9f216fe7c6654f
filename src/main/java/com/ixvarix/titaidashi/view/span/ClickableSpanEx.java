/*
 * Draws a clickable span in a fixed text colour and pairs it with a touch listener that flips the
 * span's pressed flag, so the next redraw paints or clears the highlight background. The listener
 * only tracks that state and never consumes touches.
 */
package com.ixvarix.titaidashi.view.span;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 带按下颜色的可点击文字: 文字色 color, 按下时背景色 clickEventColor, 无下划线
 */
public abstract class ClickableSpanEx extends ClickableSpan {
    private int color;
    private int clickEventColor;
    private boolean pressed;

    public ClickableSpanEx(int color, int clickEventColor) {
        this.color = color;
        this.clickEventColor = clickEventColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // pressed is changed only by ClickableSpanSelector; the TextView has to be redrawn before
        // a change shows.
        ds.bgColor = pressed ? clickEventColor : Color.TRANSPARENT;
        ds.setUnderlineText(false);
    }

    /**
     * 设在 TextView 上: 按下时标记手指下的 span, 抬起或取消时还原; 点击本身仍交给 LinkMovementMethod
     */
    public static class ClickableSpanSelector implements View.OnTouchListener {
        private ClickableSpanEx pressedSpan;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView textView = (TextView) v;
            if (event.getAction() == MotionEvent.ACTION_DOWN && textView.getText() instanceof Spanned
                    && textView.getLayout() != null) {
                // Moves the touch point into layout coordinates, removing padding and adding
                // scroll, so the offset lookup finds the text under the finger.
                int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
                int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
                Layout layout = textView.getLayout();
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableSpanEx[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpanEx.class);
                if (spans.length > 0) {
                    // Only the first span found at that offset is highlighted.
                    pressedSpan = spans[0];
                    pressedSpan.pressed = true;
                    v.invalidate();
                }
            } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    && pressedSpan != null) {
                pressedSpan.pressed = false;
                pressedSpan = null;
                v.invalidate();
            }
            // Returning false lets the TextView keep handling the event, so clicks still reach the
            // span.
            return false;
        }
    }
}
