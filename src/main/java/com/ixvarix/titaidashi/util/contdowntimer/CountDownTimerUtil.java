/*
 * Drives a verification-code button: while the timer runs, the view is unclickable and shows the
 * whole seconds left, and at the end it becomes clickable with its prompt text again; the caller
 * must call start().
 */
package com.ixvarix.titaidashi.util.contdowntimer;

import android.os.CountDownTimer;

import com.ruffian.library.RTextView;

public class CountDownTimerUtil extends CountDownTimer {

    private RTextView rTextView;

    public CountDownTimerUtil(RTextView rTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.rTextView = rTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        rTextView.setClickable(false);
        // Integer division truncates, so 59,999 ms left shows as 59.
        rTextView.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        rTextView.setClickable(true);
        rTextView.setText("获取验证码");
    }
}
