/*
 * Looks up process names by reading the first line of /proc/<pid>/cmdline, either for the process
 * behind the current Binder call or for this process. This process's name is cached in a static
 * field after the first successful read. The caller's name is read fresh on every call because the
 * calling pid differs between calls.
 */
package com.google.android.gms.common.util;

import android.os.Binder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {
    private static String processName;

    public static String getCallingProcessName() {
        return readProcessName(Binder.getCallingPid());
    }

    public static String getMyProcessName() {
        // A null result is not cached, so a failed read is attempted again on the next call.
        if (processName == null) {
            processName = readProcessName(android.os.Process.myPid());
        }
        return processName;
    }

    // Reads the process name from /proc/<pid>/cmdline; returns null if it cannot be read.
    private static String readProcessName(int i) {
        BufferedReader bufferedReader = null;
        String str2 = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(new StringBuilder(25).append("/proc/").append(i)
                    .append("/cmdline").toString()));
            str2 = bufferedReader.readLine();
            if (str2 != null) {
                // String.trim drops every character up to U+0020, which includes the trailing NUL
                // that separates cmdline arguments.
                str2 = str2.trim();
            }
        } catch (IOException e) {
            Log.e("ProcessUtils", e.getMessage(), e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e2) {
                    Log.w("ProcessUtils", e2.getMessage(), e2);
                }
            }
        }
        return str2;
    }
}
