/*
 * Bottom sheet dialog that shows one piece of HTML text. onCreate styles the window and finds the
 * text view. setDialogValueName renders HTML into that view through RichText, and onDestroy closes
 * the dialog when the host is torn down.
 */
package com.ixvarix.titaidashi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvarix.titaidashi.R;
import com.zzhoujay.richtext.RichText;

/**
 * 记录项的说明: 底部弹出, 显示所选选项的说明 (HTML), 点外部关闭
 */
public class RecordDetailDialog extends Dialog {
    private TextView dialogDetailContent;

    public RecordDetailDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_record_detail_dialog);
        // Full width and content height, anchored to the bottom. The transparent window lets only
        // the layout's own background show.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.ImagePopDialog);
        setCanceledOnTouchOutside(true);
        dialogDetailContent = findViewById(R.id.dialog_detail_content);
    }

    /**
     * show 之后调用 (视图在 onCreate 中取得)
     */
    public void setDialogValueName(String name) {
        // Dialog.onCreate runs on the first show, so before then the text view is still null.
        RichText.fromHtml(name).into(dialogDetailContent);
    }

    public void onDestroy() {
        // Dismissing is all this does.
        dismiss();
    }
}
