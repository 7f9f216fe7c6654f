/*
 * Shows a one-button notice with an optional message. Unlike ExitLoginDialog, the back key or an
 * outside touch can close it. The message must be set before the first show, because initViews
 * applies it once during onCreate. When a listener is set, the confirm button calls onSure and
 * then dismisses the dialog.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvarix.titaidashi.R;

public class UploadDataDialog extends Dialog implements View.OnClickListener {
    private Button sureButton;
    private UploadDataSureListener listener;
    private TextView messageView;
    private String messageText;

    public UploadDataDialog(@NonNull Context context) {
        super(context, R.style.useful_dialog);
    }

    private void initViews(){
        sureButton = (Button)findViewById(R.id.btn_dialog_sure);
        sureButton.setOnClickListener(this);
        messageView = findViewById(R.id.tv_diloag_message);
        // An empty or null message keeps the layout's default text.
        if(!TextUtils.isEmpty(messageText)){
            messageView.setText(messageText);
        }
    }

    /**
     * After the dialog has been created, this only stores the text; the visible message does not
     * change.
     */
    public UploadDataDialog setMessageText(String text){
        this.messageText = text;
        return this;
    }

    public UploadDataDialog setListener(UploadDataSureListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dialog_sure:
                if(listener!=null){
                    listener.onSure();
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike ExitLoginDialog, both outside touches and the back key can close this dialog
        // without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.usefuldialog_upload_data);
        initViews();
    }
    public interface UploadDataSureListener {
        void onSure();
    }
}
