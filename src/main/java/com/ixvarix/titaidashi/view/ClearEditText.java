/*
 * EditText that reuses the right compound drawable from the layout as a clear button. The
 * constructor saves that drawable, hides it, and listens to focus and text changes. Both listeners
 * recompute visibility through setClearIconVisible, and onTouchEvent clears the text when a
 * release lands on the icon.
 */
package com.ixvarix.titaidashi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框: 布局里给的右侧图标在有焦点且有内容时显示, 点它清空内容; 输入有误时可抖动提示
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable. If the layout sets none, the icon never appears.
        clearDrawable = getCompoundDrawables()[2];
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only while the icon is shown, since hiding removes it from the compound
        // drawables. A release counts when it falls within the right padding area, which contains
        // the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // Still forwards the event, so normal cursor and focus handling happens.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /**
     * 左右抖动 5 次, 共 1 秒
     */
    public void setShakeAnimation() {
        // Moves up to 10 px to the right; CycleInterpolator(5) swings it back and forth.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(1000);
        startAnimation(animation);
    }
}
