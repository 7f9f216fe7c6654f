/*
 * Saves a picture into the shared Pictures folder, either by downloading a URL or by writing a
 * Bitmap. After a successful save it asks the media scanner to index the file and shows a toast; a
 * failure shows the error message instead.
 */
package com.ixvarix.titaidashi.manager.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片存进相册目录 Pictures/titaidashi (文件名由调用方给出), 存好后通知媒体库并提示
 */
public class PictureDownloader {

    public static void downloadPicture(final Context context, String url, String savePath) {
        final File file = pictureFile(savePath);
        // The download is asynchronous; the listener reports the result after start returns.
        FileDownloader.getImpl().create(url).setPath(file.getAbsolutePath()).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                saved(context, file);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtil.showInfoToast("保存失败：" + e.getMessage());
            }
        }).start();
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        File file = pictureFile(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 100, synchronously on the calling thread.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            ToastUtil.showInfoToast("保存失败：" + e.getMessage());
            return;
        }
        saved(context, file);
    }

    private static File pictureFile(String name) {
        // Creates the folder on each call so a missing directory never stops the save.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyApplication.APP_FOLDER);
        dir.mkdirs();
        return new File(dir, name);
    }

    private static void saved(Context context, File file) {
        // Passing no MIME type lets the scanner infer it from the file, and no completion callback
        // is needed.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        ToastUtil.showInfoToast("图片已保存到相册");
    }
}
