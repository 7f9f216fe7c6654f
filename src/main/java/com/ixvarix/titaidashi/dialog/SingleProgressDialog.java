package com.ixvarix.titaidashi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixvarix.titaidashi.R;

public class SingleProgressDialog extends Dialog {
    private NumberProgressBar progressBar;
    private ProgressCallback callback;

    public SingleProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews(){
        progressBar = (NumberProgressBar)findViewById(R.id.number_progress_bar);
        callback.onProgress(progressBar);
    }

    public SingleProgressDialog setCallback(ProgressCallback callback) {
        this.callback = callback;
        return this;
    }

    public SingleProgressDialog resetProgress() {
        progressBar.setProgress(0);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usefuldialog_progress_image);
        initViews();
    }

    public interface ProgressCallback{
        public void onProgress(NumberProgressBar progressBar);
    }
}
