/*
 * Shows a text toast through the hjq ToastUtils library.
 */
package com.ixvarix.titaidashi.util.toast;

import com.hjq.toast.ToastUtils;

public class ToastUtil {

    public static void showInfoToast(String message) {
        ToastUtils.show(message);
    }
}
