/*
 * Places phone calls after asking the user first. callPhone shows a confirm dialog with the
 * number, and only its confirm button requests the CALL_PHONE runtime permission. Once the
 * permission is granted it hands off to CallPhone, which starts the system call activity.
 * Cancelling the dialog does nothing, and a denied request only shows a toast.
 */
package com.ixvarix.titaidashi.util.callphone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.TitleMessageDialog;
import com.ixvarix.titaidashi.util.toast.ToastUtil;

import java.util.List;

public class CallPhoneUtil {

    /**
     * @param phone    拨打的电话号码
     */
    public static void CallPhone(String phone, Activity activity) {
        // ACTION_CALL dials at once without showing a dialer screen, so this method needs
        // CALL_PHONE already granted; callPhone below makes sure of that before calling it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // 将拨打电话的号码赋给一个Uri对象,系统会自动的找到相应的拨打电话的动作
        Uri data = Uri.parse("tel:" + phone);
        // 设置意图的数据，也就是设置拨打电话的号码
        intent.setData(data);
        // 激活系统的拨打电话的动作
        activity.startActivity(intent);
    }


    public static void callPhone(final Activity activity, String title, final String phone) {
        DialogManager.getInstance().showConfirmDialog(activity, title, "号码：" + phone, "取消", "拨打", new TitleMessageDialog.TitleMessageListener() {
            @Override
            public void onCancle() {

            }

            @Override
            public void onSure() {
                XXPermissions.with(activity).permission(Manifest.permission.CALL_PHONE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        CallPhone(phone, activity);

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Every denial ends here with the same toast, whether or not the user
                        // chose never to be asked again.
                        ToastUtil.showInfoToast("权限获取失败");
                    }
                });
            }
        });
    }

}
