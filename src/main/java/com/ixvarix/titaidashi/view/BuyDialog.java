/*
 * Bottom sheet dialog for choosing a payment method. onCreate inflates the layout and styles the
 * window. Clicks on either option are passed to the listener as the clicked view, which tells the
 * options apart by id. The dialog stays open after a click unless the listener dismisses it.
 */
package com.ixvarix.titaidashi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixvarix.titaidashi.R;

/**
 * 底部弹出的支付方式选择: 微信 (dialog_wx) / 支付宝 (dialog_zfb), 点击交给 OnItemClickListener
 */
public class BuyDialog extends Dialog implements View.OnClickListener {
    private OnItemClickListener mListener;

    public BuyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_buy_dialog);
        // Full width, content height, anchored to the bottom of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window means only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.ImagePopDialog);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.dialog_wx).setOnClickListener(this);
        findViewById(R.id.dialog_zfb).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {

        void setOnItemClick(View v);
    }
}
