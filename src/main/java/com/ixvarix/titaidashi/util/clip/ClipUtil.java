/*
 * Copies text to the system clipboard through the application context and reports the outcome by
 * toast.
 */
package com.ixvarix.titaidashi.util.clip;

import android.content.Context;
import android.text.ClipboardManager;

import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.util.toast.ToastUtil;

public class ClipUtil {

    public static void clipMessage(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
            //复制
            cmb.setText(content);
            ToastUtil.showInfoToast("已复制到粘贴板");
        } catch (Exception e) {
            // Any exception, such as the clipboard lookup returning null, ends in this failure
            // toast instead of propagating.
            ToastUtil.showInfoToast("复制消息失败");
        }
    }
}
