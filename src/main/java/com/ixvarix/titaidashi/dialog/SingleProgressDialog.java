package com.ixvarix.titaidashi.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/** The image-upload progress dialog: ProgressDialog without title and message, with its own callback type. */
public class SingleProgressDialog extends ProgressDialog {

    public SingleProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SingleProgressDialog setCallback(ProgressCallback callback) {
        setListener(callback);
        return this;
    }

    public interface ProgressCallback extends ProgressBarListener {
    }
}
