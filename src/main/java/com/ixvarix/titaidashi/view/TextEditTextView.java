/*
 * EditText that tells a listener when Back is released while it has focus, so the host can react
 * as the keyboard closes.
 */
package com.ixvarix.titaidashi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 评论输入框: 键盘打开时按返回键收起键盘, 通知 OnKeyBoardHideListener
 */
public class TextEditTextView extends AppCompatEditText {
    private OnKeyBoardHideListener onKeyBoardHideListener;

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme runs before the input method handles the key. Only the release is reported,
        // so one press notifies once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onKeyBoardHideListener != null) {
            onKeyBoardHideListener.onKeyHide();
        }
        // The event is passed on, so the keyboard still closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide();
    }
}
