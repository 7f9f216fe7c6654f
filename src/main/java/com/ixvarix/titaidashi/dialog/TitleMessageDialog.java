/*
 * Shows a confirm dialog with a title, a message rendered by RichText, and one or two buttons.
 * Links in the message are drawn blue without underline, and a click opens H5Activity with the
 * URL. A fixed page-type label is added when the URL equals the site's agreement path or privacy
 * path. An empty cancel text hides the cancel button's card. Either button calls the optional
 * listener and always dismisses the dialog, while the back key and outside touches cannot close
 * it.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.cardview.widget.CardView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;

import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class TitleMessageDialog extends Dialog implements View.OnClickListener {
    private TextView titleView,messageView;
    private CardView cancelCard;
    private Button cancelButton,sureButton;
    private String titleText,messageText,cancelText,sureText;
    private TitleMessageListener listener;
    private Activity activity;

    public TitleMessageDialog(@NonNull Context context) {
        super(context);
        // The Activity is kept only when the context is one; otherwise it stays null and is passed
        // that way to RichText and to link Intents.
        if (context instanceof Activity) activity = (Activity) context;
    }

    private void initViews(){
        messageView = (TextView)findViewById(R.id.tv_diloag_message);
        titleView = (TextView)findViewById(R.id.tv_diloag_title);
        cancelCard = (CardView)findViewById(R.id.card_cancle);
        cancelButton = (Button)findViewById(R.id.btn_dialog_cancle);
        cancelButton.setOnClickListener(this);
        sureButton = (Button)findViewById(R.id.btn_dialog_sure);
        sureButton.setOnClickListener(this);
    }
    private void updateViews(){
        if(!TextUtils.isEmpty(titleText))titleView.setText(titleText);
        if(!TextUtils.isEmpty(messageText)) {
            // Messages longer than 20 characters switch to left-aligned text. For example, 30
            // characters are left-aligned, while 10 keep the layout's gravity. Once switched, a
            // shorter message on reuse does not restore the original gravity.
            if(messageText.length()>20)
                messageView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            // The RichText cache directory is set up before each render, using the dialog's
            // Activity.
            RichText.initCacheDir(activity);
            RichText.from(messageText).bind(activity).autoFix(true)
                    .showBorder(false)
                    .noImage(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE).linkFix(new LinkFixCallback() {
                @Override
                public void fix(LinkHolder holder) {
                    holder.setColor(Color.BLUE);
                    holder.setUnderLine(false);
                }
            })
                    //跳转设置
                    .urlClick(new OnUrlClickListener() {
                        @Override
                        public boolean urlClicked(final String webUrl) {
                            // An empty URL opens nothing. True is returned for every URL either
                            // way.
                            if(!TextUtils.isEmpty(webUrl)){
                                Intent intent = new Intent(activity, H5Activity.class);
                                // The full URL is compared with the site URL joined to each path.
                                // An exact match adds the agreement label or the privacy label,
                                // and any other URL gets only the url extra.
                                if(webUrl.equals(ApiConfig.getInstance().getSiteUrl()+ApiConfig.getInstance().getXyPath())){
                                    intent.putExtra("type","用户协议");
                                }
                                else if(webUrl.equals(ApiConfig.getInstance().getSiteUrl()+ApiConfig.getInstance().getYsPath())){
                                    intent.putExtra("type","隐私政策");
                                }
                                intent.putExtra("url",webUrl);
                                activity.startActivity(intent);
                            }
                            return true;
                        }
                    }).into(messageView);
        }
        if(!TextUtils.isEmpty(cancelText))cancelButton.setText(cancelText);
        else cancelCard.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(sureText))sureButton.setText(sureText);
    }

    public TitleMessageDialog setButtonTexts(String cancelText, String sureText){
        this.cancelText = cancelText;
        this.sureText = sureText;
        return this;
    }

    public TitleMessageDialog setTitleAndMessage(String titleText, String messageText){
        this.titleText = titleText;
        this.messageText = messageText;
        return this;
    }

    public void updateButtonTexts(String cancelText, String sureText){
        this.cancelText = cancelText;
        this.sureText = sureText;
        updateViews();
    }

    public TitleMessageDialog setListener(TitleMessageListener listener) {
        this.listener = listener;
        return this;
    }

    public void updateTitleAndMessage(String titleText, String messageText){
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
                }
                // Unlike EditTextDialog, the dialog is dismissed even when no listener is set.
                dismiss();
                break;
            case R.id.btn_dialog_sure:
                if(listener!=null){
                    listener.onSure();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usefuldialog_titleandmessage);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
        updateViews();
    }

    public TitleMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // This constructor casts unconditionally, so a non-Activity context throws
        // ClassCastException here, unlike the one-argument constructor.
        activity = (Activity)context;
    }

    public interface TitleMessageListener{
        void onCancle();
        void onSure();
    }
}
