/*
 * Uploads one file as a multipart form part on a pool thread through a blocking Retrofit call,
 * then posts the outcome to a Handler. run first checks the activity and whether the file exists.
 * postImageTongBuList then builds the request, parses the response and turns every outcome into an
 * UpLoadFilesBean. sendMessage puts the bean's code into the message's what field, which the
 * receiving Handler uses to tell failure (0) from success.
 */
package com.ixvarix.titaidashi.net.uploadFilehelp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvarix.titaidashi.model.FileModel;
import com.ixvarix.titaidashi.net.BaseLibraryManager;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.exception.ExceptionHelp;
import com.ixvarix.titaidashi.net.gsonhelp.GsonHelp;
import com.ixvarix.titaidashi.util.LogUtil;

import java.io.File;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 通用化多图片上传的线程类
 */

public class UpLoadFilesRunnable implements Runnable {
    private Handler handler;
    private Activity context;
    private String path;//要上传的图片的地址
    private String upLoadImgUrl;
    private int index;

    public UpLoadFilesRunnable(Handler handler, Activity context, String path, String upLoadImgUrl, int index) {
        this.handler = handler;
        this.context = context;
        this.path = path;
        this.upLoadImgUrl = upLoadImgUrl;
        this.index = index;
    }

    /**
     * Nothing is posted once the activity is finishing, so the receiver gets no message for this
     * file.
     */
    private void sendMessage(UpLoadFilesBean bean) {
        if (context.isFinishing()){
            return;
        }
        Message message = Message.obtain();
        message.what = bean.getCode();
        message.obj = bean;
        handler.sendMessage(message);
    }

    /**
     * Example: a successful response whose parsed body reports success yields code 1, the
     * server-returned name as the message, and the given index. A response outside 200-299 gets an
     * error string for its status code, and any thrown exception is converted through
     * ExceptionHelp; both get code 0 and no index.
     */
    public UpLoadFilesBean postImageTongBuList(File f, int index) {
        UpLoadFilesBean filesBean = new UpLoadFilesBean();
        try {
            //同步
            RequestBody requestImg = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), f))
                    .build();
            // The file is sent as one form part named file, carrying its local name. execute
            // blocks this pool thread until the server responds or the call fails.
            Response<JsonObject> response = BaseLibraryManager.getInstance().getUpLoadImgService().UploadImages(upLoadImgUrl, requestImg).execute();
            if (response.isSuccessful()) {
                Type type = new TypeToken<FileModel>() {
                }.getType();
                JsonObject json = response.body();
                FileModel fileModel= GsonHelp.getGson().<FileModel>fromJson(json.toString(),type);
                if (fileModel.isSuccess()) {
                    filesBean.setCode(1);
                    LogUtil.showLog("uploadimgName=", fileModel.getValues().getName());
                    filesBean.setMessage(fileModel.getValues().getName());
                    filesBean.setIndex(index);
                } else {
                    filesBean.setCode(0);
                    filesBean.setMessage("服务器异常");
                }
            } else {
                filesBean.setCode(0);
                filesBean.setMessage(ExceptionHelp.getErrorString(response.code()));
            }
        } catch (Exception e) {
            ApiException httpException = ExceptionHelp.getException(e);
            filesBean.setCode(0);
            filesBean.setMessage(httpException.getDisPlayMessage());
            e.printStackTrace();
        }
        return filesBean;

    }

    @Override
    public void run() {
        // Skips the upload entirely when the activity is already finishing.
        if (context.isFinishing()){
            return;
        }
        try {
            if (new File(path).exists()) {
                sendMessage(postImageTongBuList(new File(path),index));
            } else {
                UpLoadFilesBean filesBean = new UpLoadFilesBean();
                filesBean.setCode(0);
                filesBean.setMessage("文件不存在");
                sendMessage(filesBean);
            }
        } catch (Exception e) {
            // Failures outside postImageTongBuList's own handling are reported with the
            // exception's message and code 0.
            UpLoadFilesBean filesBean = new UpLoadFilesBean();
            filesBean.setCode(0);
            filesBean.setMessage(e.getMessage());
            sendMessage(filesBean);
            e.printStackTrace();
        }
    }
}
