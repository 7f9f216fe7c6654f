/*
 * A dialog with a title, a message and two labelled number progress bars. Setters only store text
 * and return the dialog so calls can be chained. onCreate inflates the layout, finds the views,
 * hands both bars to the callback, and then applies the stored text.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixvarix.titaidashi.R;

public class DualProgressDialog extends Dialog {
    private TextView titleView,messageView,firstNameView,secondNameView;
    private String titleText,messageText,firstName,secondName;
    private NumberProgressBar firstBar,secondBar;
    /**
     * Must be set before the dialog is first shown, because initViews calls it without a null
     * check.
     */
    private DualProgressCallback callback;

    public DualProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews(){
        messageView = (TextView)findViewById(R.id.tv_diloag_message);
        titleView = (TextView)findViewById(R.id.tv_diloag_title);
        firstNameView = (TextView)findViewById(R.id.tv_progress_name);
        secondNameView = (TextView)findViewById(R.id.tv_progress_name1);
        firstBar = (NumberProgressBar)findViewById(R.id.number_progress_bar);
        secondBar = (NumberProgressBar)findViewById(R.id.number_progress_bar1);
        // The callback receives the bars once, when the views are created, and drives their
        // progress itself.
        callback.onProgress(firstBar, secondBar);
    }
    private void updateViews(){
        // Null or empty values leave the current text in place, so an update cannot clear a label.
        if(!TextUtils.isEmpty(titleText))titleView.setText(titleText);
        if(!TextUtils.isEmpty(messageText))messageView.setText(messageText);
        if(!TextUtils.isEmpty(firstName))firstNameView.setText(firstName);
        if(!TextUtils.isEmpty(secondName))secondNameView.setText(secondName);
    }

    public DualProgressDialog setTitleAndMessage(String titleText,String messageText){
        this.titleText = titleText;
        this.messageText = messageText;
        return this;
    }

    public DualProgressDialog setNames(String firstName,String secondName){
        this.firstName = firstName;
        this.secondName = secondName;
        return this;
    }

    public DualProgressDialog setCallback(DualProgressCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Works only after onCreate, since the bars are null until then.
     */
    public void resetProgress() {
        firstBar.setProgress(0);
        secondBar.setProgress(0);
    }

    /**
     * Unlike setTitleAndMessage, this also pushes the text to the views, so it needs onCreate to
     * have run.
     */
    public void updateTitleAndMessage(String titleText,String messageText){
        setTitleAndMessage(titleText, messageText);
        updateViews();
    }

    public void updateNames(String firstName,String secondName){
        setNames(firstName, secondName);
        updateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usefuldialog_dual_progress);
        initViews();
        updateViews();
    }

    public interface DualProgressCallback{
        public void onProgress(NumberProgressBar firstBar, NumberProgressBar secondBar);
    }
}
