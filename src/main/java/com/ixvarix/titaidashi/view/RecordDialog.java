/*
 * Shows a bottom-anchored dialog that cannot be cancelled by the user, in which a ruler picks a
 * value that is echoed into a text view, with a pain-level label added when the type is "2".
 * Callers set the type and listener, then show the dialog so that onCreate inflates and binds the
 * views. They then fill the views the getters expose. Taps on the left text, the right text and
 * the detail row all go to one OnItemClickListener, and onDestroy unbinds the views and dismisses
 * the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvarix.titaidashi.R;

/**
 * Description:点击弹窗显示样式
 */
public class RecordDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.sweet_dialog_ll)
    LinearLayout sweetDialogLl;
    @BindView(R.id.dialog_left_txt)
    TextView dialogLeftTxt;
    @BindView(R.id.dialog_right_txt)
    TextView dialogRightTxt;
    @BindView(R.id.dialog_value_time)
    TextView dialogValueTime;
    @BindView(R.id.dialog_value_name)
    TextView dialogValueName;
    @BindView(R.id.dialog_value)
    TextView dialogValue;
    @BindView(R.id.dialog_value_unit)
    TextView dialogValueUnit;
    @BindView(R.id.dialog_rulerView)
    RulerView dialogRulerView;
    @BindView(R.id.dialog_detail_title)
    TextView dialogDetailTitle;
    @BindView(R.id.dialog_detail_content)
    TextView dialogDetailContent;
    @BindView(R.id.dialog_detail_ll)
    LinearLayout dialogDetailLl;


    private String detailContent;
    private Unbinder mUnbinder;
    private OnItemClickListener mListener;
    /**
     * Defaults to "1". Only "2" adds the pain label; any other value shows just the number. It is
     * read on every ruler change, so a later setType takes effect on the next move.
     */
    private String type = "1";


    public RecordDialog(@NonNull Context context) {
        super(context);
    }

    public String getDetailContent() {
        return detailContent;
    }

    /**
     * The view getters return the bound fields, so they give null until onCreate has run on the
     * first show, and again after onDestroy. Views must be filled after the dialog is shown.
     */
    public TextView getDialogDetailContent() {
        return dialogDetailContent;
    }

    public LinearLayout getDialogDetailLl() {
        return dialogDetailLl;
    }

    public TextView getDialogDetailTitle() {
        return dialogDetailTitle;
    }

    public RulerView getDialogRulerView() {
        return dialogRulerView;
    }

    public TextView getDialogValue() {
        return dialogValue;
    }

    public TextView getDialogValueName() {
        return dialogValueName;
    }

    public TextView getDialogValueTime() {
        return dialogValueTime;
    }

    public TextView getDialogValueUnit() {
        return dialogValueUnit;
    }

    @Override
    public void onClick(View v) {//点击事件
        // With no listener set, taps on the three clickable views do nothing. The listener
        // receives the tapped view itself and must tell the three apart from it, for example by
        // id.
        if (mListener != null) {
            mListener.setOnItemClick(v);//将被点击的 view 交给外部监听器处理
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because the binding looks up every
        // field by id in the window's decor view and fails if one is missing.
        setContentView(R.layout.layout_record_dialog);
        // The window is full width, wraps its height and sits at the bottom. Its transparent
        // background means only the layout's own backgrounds show.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.ImagePopDialog);
        // Neither outside taps nor the back key dismiss it, so it closes only when code calls
        // dismiss or onDestroy.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mUnbinder = ButterKnife.bind(this);

        // The listeners are attached after bind, since every view field is null before it.
        dialogRulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Example: with type "2", value 4.5 shows "4.5" and " 中度疼痛", and value 0 gives "
                // 无疼痛"; any value above 6 is " 重度疼痛".
                if (type.equals("2")) {
                    dialogValue.setText(value + "");
                    if (value == 0) {
                        dialogValueUnit.setText(" 无疼痛");
                    } else {
                        if (value <= 3) {
                            dialogValueUnit.setText(" 轻度疼痛");
                        } else if (value <= 6) {
                            dialogValueUnit.setText(" 中度疼痛");
                        } else {
                            dialogValueUnit.setText(" 重度疼痛");
                        }
                    }
                } else {
                    dialogValue.setText(value + "");
                }
            }

        });

        dialogLeftTxt.setOnClickListener(this);
        dialogRightTxt.setOnClickListener(this);
        dialogDetailLl.setOnClickListener(this);
    }


    public void onDestroy() {
        // The null check lets onDestroy run twice without a second unbind, which the binding
        // rejects with an exception.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();//释放 ButterKnife 绑定的 view 引用
        mUnbinder = null;
        dismiss();
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A single callback serves all three clickable views, which are told apart by the view passed
     * in.
     */
    public interface OnItemClickListener {

        void setOnItemClick(View v);
    }

}
