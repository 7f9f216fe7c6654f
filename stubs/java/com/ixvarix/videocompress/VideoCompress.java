package com.ixvarix.videocompress;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Stand-in for the maker's VideoCompress library (not served; no served package transcodes under this host): on a
// background thread it copies the video at srcPath to destPath as it is, without re-encoding. onStart is called on the
// caller's thread, progress (0-100) and the result on the main thread.
public class VideoCompress {

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File src = new File(srcPath);
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[64 * 1024];
                long size = src.length();
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    final float percent = done * 100f / size;
                    handler.post(() -> listener.onProgress(percent));
                }
                handler.post(listener::onSuccess);
            } catch (IOException e) {
                handler.post(listener::onFail);
            }
        }).start();
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
