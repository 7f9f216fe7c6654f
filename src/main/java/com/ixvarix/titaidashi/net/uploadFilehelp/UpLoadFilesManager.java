/*
 * Uploads a list of local files concurrently on a four-thread pool and reports to a listener on
 * the thread that built the manager. uploadFiles counts empty paths in errorNum, numbers the
 * remaining paths from 1 in list order, queues one UpLoadFilesRunnable for each, and then shuts
 * the pool down so it accepts no new tasks. Each runnable posts its result to the Handler, which
 * forwards failures to onError and collects successes. When the number of successes equals the
 * non-empty path count, the successes are sorted by index and their messages are passed to
 * onSuccess in that order.
 */
package com.ixvarix.titaidashi.net.uploadFilehelp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *多文件上传工具帮助类
 *注意这里是并发上传的，成功的结果按索引顺序返回，空路径的文件不计入需要返回的个数
 */
public class UpLoadFilesManager {

        private String upLoadFileUrl;
        private Handler handler;
        private Activity upLoadActivity;
        private ExecutorService FileUploadThreadPool;
        private List<String> list_success;
        private List<UpLoadFilesBean> list_success_upload;
        private List<String> list_upload;
        private int errorNum;
        private UploadFilesListener uploadFilesListener;

    public UpLoadFilesManager(Activity upLoadActivity, String upLoadFileUrl) {
        this.upLoadFileUrl = upLoadFileUrl;
        this.upLoadActivity = upLoadActivity;
        FileUploadThreadPool = Executors.newFixedThreadPool(4);// 创建一个固定线程数的线程池
        this.list_success = new ArrayList<>();
        this.list_success_upload = new ArrayList<>();
        // The no-argument Handler binds to the constructing thread's Looper, so listener callbacks
        // run on that thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Results that arrive after the activity starts finishing are dropped.
                if (upLoadActivity.isFinishing()){
                    return;
                }
                super.handleMessage(msg);
                UpLoadFilesBean bean=(UpLoadFilesBean)msg.obj;
                if (msg.what == 0) {
                    if (bean!=null) {//上传失败的图片不在返回的成功的图片数组中
                        if (uploadFilesListener!=null){
                            uploadFilesListener.onError(bean.getMessage());
                        }
                    }
                } else {
                    list_success_upload.add(bean);
                    // Example: paths a, empty, b give errorNum 1, so the threshold 3 - 1 = 2 is
                    // met once two successes arrive.
                    if (list_success_upload.size() == list_upload.size() - errorNum) {
                        Collections.sort(list_success_upload);
                        for (UpLoadFilesBean bean_t : list_success_upload) {
                            list_success.add(bean_t.getMessage());
                        }
                        if (uploadFilesListener!=null){
                            uploadFilesListener.onSuccess(list_success);
                        }
                    }
                }
            }
        };
    }

    public void upLoadFile(Activity context, String path, int index) {
            // A shut-down pool cannot accept tasks, so a fresh one is created for later calls.
            if (FileUploadThreadPool.isShutdown()) {
                FileUploadThreadPool = Executors.newFixedThreadPool(4);
            }
            FileUploadThreadPool.execute(
                    new UpLoadFilesRunnable(handler, context, path, upLoadFileUrl, index)
            );
    }

    public void  uploadFiles(List<String> list_upload,UploadFilesListener uploadFilesListener){
        this.uploadFilesListener=uploadFilesListener;
        this.list_upload=list_upload;
        if (uploadFilesListener!=null){
            uploadFilesListener.onStart();
        }
        int i=0;
        for (String path:list_upload){
            if (TextUtils.isEmpty(path)){
                this.errorNum++;
            }else{
                i=i+1;
                this.upLoadFile(this.upLoadActivity,path,i);
            }
        }
        FileUploadThreadPool.shutdown();
    }

    public interface  UploadFilesListener{
         void onSuccess(List<String> list_success);
         void  onError(String message);
         void onStart();
    }
}
