/*
 * Shows a title, a message and a numeric progress bar. This class does not move the bar itself: it
 * hands the bar to the listener once, when the layout is first built, and the caller drives it
 * from there. Titles work like in the other dialogs: setters store values before the first show,
 * and update methods redraw afterwards.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixvarix.titaidashi.R;

public class ProgressDialog extends Dialog {
    private TextView titleView,messageView;
    private String titleText,messageText;
    private NumberProgressBar progressBar;
    private ProgressBarListener listener;
    private Activity activity;

    public ProgressDialog(@NonNull Context context) {
        super(context);
    }

    private void initViews(){
        messageView = (TextView)findViewById(R.id.tv_diloag_message);
        titleView = (TextView)findViewById(R.id.tv_diloag_title);
        progressBar = (NumberProgressBar)findViewById(R.id.number_progress_bar);
        // The listener only gets the bar if it was set before the first show. Listeners set later
        // through setListener are stored but not called by this class.
        if (listener != null) listener.onProgress(progressBar);
    }
    private void updateViews(){
        // Empty strings keep the layout's default title and message.
        if(!TextUtils.isEmpty(titleText))titleView.setText(titleText);
        if(!TextUtils.isEmpty(messageText))messageView.setText(messageText);
    }

    public ProgressDialog setTitleAndMessage(String titleText,String messageText){
        this.titleText = titleText;
        this.messageText = messageText;
        return this;
    }

    public ProgressDialog setListener(ProgressBarListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Before onCreate the bar is null and this does nothing, which is why DialogManager calls it
     * after show.
     */
    public ProgressDialog resetProgress() {
        if (progressBar != null) progressBar.setProgress(0);
        return this;
    }

    public void updateTitleAndMessage(String titleText,String messageText){
        this.titleText = titleText;
        this.messageText = messageText;
        updateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usefuldialog_progress_image);
        initViews();
        updateViews();
    }

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The unconditional cast means only an Activity can be passed to this constructor.
        activity = (Activity)context;
    }

    public interface ProgressBarListener{
        public void onProgress(NumberProgressBar progressBar);
    }
}
