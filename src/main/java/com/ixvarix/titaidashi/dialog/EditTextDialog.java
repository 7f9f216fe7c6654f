/*
 * Shows a titled dialog with a text field and two buttons. Texts given through the chained setters
 * are stored and applied by updateViews once onCreate has inflated the layout. The update methods
 * store a value and reapply every view at once, so they need the dialog to have been created
 * first. When a listener is set, the cancel button reports with no argument, the confirm button
 * reports the field's current text, and each then dismisses the dialog.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvarix.titaidashi.R;

public class EditTextDialog extends Dialog implements View.OnClickListener {
    private TextView titleView,messageView;
    private Button cancelButton,sureButton;
    private String titleText,messageText,cancelText,sureText,editTextContent;
    private EditTextDialogListener listener;
    private EditText editText;
    private Activity activity;

    public EditTextDialog(@NonNull Context context) {
        super(context);
    }

    private void initViews(){
        titleView = (TextView)findViewById(R.id.tv_diloag_title);
        messageView = (TextView)findViewById(R.id.tv_diloag_message);
        cancelButton = (Button)findViewById(R.id.btn_dialog_cancle);
        cancelButton.setOnClickListener(this);
        sureButton = (Button)findViewById(R.id.btn_dialog_sure);
        sureButton.setOnClickListener(this);
        editText = (EditText)findViewById(R.id.ed_diloag_message);
    }
    /**
     * Null or empty strings leave the layout's own text for the title, message and buttons
     * (TextUtils.isEmpty covers null). The edit field is the exception: it is cleared instead.
     */
    private void updateViews(){
        if(!TextUtils.isEmpty(titleText))titleView.setText(titleText);
        if(!TextUtils.isEmpty(messageText))messageView.setText(messageText);
        if(!TextUtils.isEmpty(cancelText))cancelButton.setText(cancelText);
        if(!TextUtils.isEmpty(sureText))sureButton.setText(sureText);
        if(!TextUtils.isEmpty(editTextContent)){
            editText.setText(editTextContent);
            // Puts the cursor after the last character, so the user can keep typing at the end.
            editText.setSelection(editTextContent.length());
        }
        else editText.setText("");
    }

    public EditTextDialog setButtonTexts(String cancelText,String sureText){
        this.cancelText = cancelText;
        this.sureText = sureText;
        return this;
    }

    public EditTextDialog setEditTextContent(String editTextContent){
        this.editTextContent = editTextContent;
        return this;
    }

    public EditTextDialog setTitleAndMessage(String titleText,String messageText){
        this.titleText = titleText;
        this.messageText = messageText;
        return this;
    }

    /**
     * Like the other update methods, this calls updateViews, which uses views that only initViews
     * sets. Calling it before the first show dereferences null views.
     */
    public void updateButtonTexts(String cancelText,String sureText){
        this.cancelText = cancelText;
        this.sureText = sureText;
        updateViews();
    }
    public void updateEditTextContent(String editTextContent){
        this.editTextContent = editTextContent;
        updateViews();
    }

    public EditTextDialog setListener(EditTextDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void updateTitleAndMessage(String titleText,String messageText){
        this.titleText = titleText;
        this.messageText = messageText;
        updateViews();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dialog_cancle:
                if(listener!=null){
                    listener.onCancle();
                    dismiss();
                }
                break;
            case R.id.btn_dialog_sure:
                if(listener!=null){
                    listener.onConfirm(editText.getText().toString());
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because findViewById returns views only
        // from the content set here. updateViews then applies any values stored before the first
        // show.
        setContentView(R.layout.usefuldialog_eidttext);
        initViews();
        updateViews();
    }

    /**
     * The context is cast to Activity, so passing any other Context to this constructor throws
     * ClassCastException.
     */
    public EditTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity)context;
    }

    public interface EditTextDialogListener{
        void onConfirm(String content);
        void onCancle();
    }
}
