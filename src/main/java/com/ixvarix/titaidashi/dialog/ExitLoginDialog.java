/*
 * Shows a one-button dialog that the back key and outside touches cannot close. In the code shown,
 * it closes only through its confirm button, which, when a listener is set, calls onSure and then
 * dismisses.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ixvarix.titaidashi.R;

public class ExitLoginDialog extends Dialog implements View.OnClickListener {
    private Button sureButton;
    private ExitLoginSureListener listener;

    public ExitLoginDialog(@NonNull Context context) {
        // The fixed useful_dialog style is applied, the same one DialogManager passes to its
        // dialogs.
        super(context, R.style.useful_dialog);
    }

    private void initViews(){
        sureButton = (Button)findViewById(R.id.btn_dialog_sure);
        sureButton.setOnClickListener(this);
    }

    public ExitLoginDialog setListener(ExitLoginSureListener listener) {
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
        // Both the outside-touch and back-key cancellation are turned off, leaving the button as
        // the exit.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.usefuldialog_exit_login);
        initViews();
    }
    public interface ExitLoginSureListener{
        void onSure();
    }
}
