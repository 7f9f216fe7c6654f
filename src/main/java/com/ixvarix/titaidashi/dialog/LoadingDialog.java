/*
 * Shows a spinner with an optional title. A title given to setLoadingTitle before the first show
 * is applied in onCreate. updateTitle writes straight to the view and is meant for a dialog that
 * has already been built.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.jaywei.mdprogress.CircularProgressBar;
import com.ixvarix.titaidashi.R;

public class LoadingDialog extends Dialog {
    private TextView titleView;
    private CircularProgressBar progressBar;
    private String titleText;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    private void initViews(){
        progressBar = findViewById(R.id.rotateloading);
        titleView = (TextView)findViewById(R.id.tv_diloag_title);
    }

    public LoadingDialog setLoadingTitle(String title){
        this.titleText = title;
        return this;
    }

    /**
     * titleView stays null until onCreate runs, so this needs a prior show. An empty title is
     * stored but leaves the old text on screen.
     */
    public void updateTitle(String title){
        this.titleText = title;
        if(!TextUtils.isEmpty(titleText))titleView.setText(titleText);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usefuldialog_loading_horizontal);
        initViews();
        if(!TextUtils.isEmpty(titleText))titleView.setText(titleText);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

}
