/*
 * Fills the JyShareDialog share card from an assessment card and QR code data. Its views are
 * inherited from the parent and bound when the dialog is created, so setDialogValue needs the
 * dialog shown first. Three images load through Glide with shared options, and the similarity and
 * rating views are hidden. The name, HTML description and nickname caption are then filled in.
 */
package com.ixvarix.titaidashi.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.PgbgBean;
import com.ixvarix.titaidashi.model.QrCodeBean;
import com.zzhoujay.richtext.RichText;

/**
 * 评估建议卡片的分享弹窗: 与 JyShareDialog 相同的布局和分享/保存, 数据换成评估报告的基因卡片 (没有相似度和星级)
 */
public class PgJyShareDialog extends JyShareDialog {

    public PgJyShareDialog(@NonNull Activity context) {
        super(context);
    }

    /**
     * show 之后调用 (视图在 onCreate 中绑定)
     */
    public void setDialogValue(QrCodeBean codeBean, PgbgBean.GentestCardBean bean) {
        // A null card leaves the dialog unchanged.
        if (bean != null) {
            RequestOptions options = new RequestOptions();
            // One options object serves all three loads: full disk caching, centre crop, and the
            // item_bg colour both as placeholder and on error.
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.error(R.color.item_bg);
            options.placeholder(R.color.item_bg);
            // Image paths go through toFullUrl before loading.
            Glide.with(getContext()).asBitmap().load(ApiConfig.getInstance().toFullUrl(bean.getImage())).apply(options).into(itemImage);
            Glide.with(getContext()).asBitmap().load(ApiConfig.getInstance().toFullUrl(codeBean.getCustomer_touxiang())).apply(options).into(itemHead);
            Glide.with(getContext()).asBitmap().load(ApiConfig.getInstance().toFullUrl(codeBean.getPath())).apply(options).into(dialogQr);
            itemXs.setVisibility(View.GONE);
            itemRatingbar.setVisibility(View.GONE);
            itemName.setText(bean.getName());
            // An empty description leaves the text view as it was.
            if (!TextUtils.isEmpty(bean.getContent())) {
                RichText.fromHtml(bean.getContent()).into(itemDesc);
            }
            // The caption is the nickname followed by the fixed suffix.
            itemNikename.setText(codeBean.getNickname() + "的体态基因");
        }
    }
}
