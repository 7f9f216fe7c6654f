/*
 * Special permissions such as managing all storage or drawing over other apps go through the
 * runtime dialog here, which the platform does not grant that way; XXPermissions sends them to
 * their settings pages instead.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

// Stand-in for XXPermissions 18.x (getActivity; not served): asks the platform for runtime permissions (through the
// activity's result registry) and answers onGranted for those granted and onDenied for the rest.
public final class XXPermissions {
    private static int sRequestCount;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = denied();
        if (denied.isEmpty() || !(context instanceof ComponentActivity)) {
            answer(callback);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) context).getActivityResultRegistry().register(
                "XXPermissions#" + sRequestCount++, new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get(0).unregister();
                    answer(callback);
                }));
        launcher.get(0).launch(denied.toArray(new String[0]));
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void answer(OnPermissionCallback callback) {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = context instanceof Activity;
            for (String permission : denied) {
                never = never && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
            }
            callback.onDenied(denied, never);
        }
    }
}
