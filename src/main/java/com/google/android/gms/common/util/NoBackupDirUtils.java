/*
 * Returns a directory for files that should not be backed up. From API 21 the platform's own
 * directory is used; on older levels a no_backup folder under the app's data directory is created
 * on demand.
 */
package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;

public class NoBackupDirUtils {
    @TargetApi(21)
    public static File getNoBackupDir(Context context) {
        if (AndroidVersion.isLollipop()) {
            return context.getNoBackupFilesDir();
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return ensureDirectory(new File(applicationInfo.dataDir, "no_backup"));
    }

    /**
     * Returns the same File if it already exists or mkdirs succeeds; otherwise it logs a warning
     * and returns null, so callers on old levels must handle null.
     */
    private static synchronized File ensureDirectory(File file) {
        if (file.exists() || file.mkdirs()) {
        } else if (file.exists()) {
        } else {
            String str = "SupportV4Utils";
            String str2 = "Unable to create no-backup dir ";
            String valueOf = String.valueOf(file.getPath());
            Log.w(str, valueOf.length() != 0 ? str2.concat(valueOf) : new String(str2));
            file = null;
        }
        return file;
    }
}
