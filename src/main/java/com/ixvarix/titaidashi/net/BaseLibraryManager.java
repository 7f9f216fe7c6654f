/*
 * Builds the Retrofit API service and the file upload service. setBaseUrl and setDebug have to run
 * before setApiService and setUpLoadImgService, because buildRetrofit reads those values when it
 * builds, and the getters return null until the matching setter has run. The first build creates a
 * single OkHttpClient that both services then share.
 */
package com.ixvarix.titaidashi.net;

import android.content.Context;

import com.ixvarix.titaidashi.net.gsonhelp.GsonHelp;
import com.ixvarix.titaidashi.net.interceptor.HttpInterceptor;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesService;

import me.jessyan.progressmanager.ProgressManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求初始化: 接口服务和文件上传服务共用一个OkHttpClient,
 * 它给表单请求加公共参数(HttpInterceptor), 并经ProgressManager包装以便监听上传进度
 */
public class BaseLibraryManager<T> {

    /**
     * volatile together with the double check in getInstance keeps threads from seeing a
     * half-built instance.
     */
    private static volatile BaseLibraryManager instance;

    private String baseUrl;
    private String upLoadBaseUrl;
    private boolean debug;
    private OkHttpClient okHttpClient;
    private T netService;
    private UpLoadFilesService upLoadImgService;

    /**
     * There is one instance for every T. Callers asking with different type arguments share it,
     * and the last setApiService call decides which service getNetService returns.
     */
    public static <T> BaseLibraryManager<T> getInstance() {
        if (instance == null) {
            synchronized (BaseLibraryManager.class) {
                if (instance == null) {
                    instance = new BaseLibraryManager<>();
                }
            }
        }
        return instance;
    }

    /**
     * 网络层不需要保存Context
     */
    public void setContext(Context context) {
    }

    public void setBaseUrl(String baseUrl, String upLoadBaseUrl) {
        this.baseUrl = baseUrl;
        this.upLoadBaseUrl = upLoadBaseUrl;
    }

    /**
     * 请求日志: 未带OkHttp日志库, 不打印
     */
    public void setLogger(boolean logger) {
    }

    /**
     * 调试时创建服务即校验全部接口声明
     */
    public void setDebug(boolean debug) {
        // Only read in buildRetrofit, so changing it after the services exist has no effect on
        // them.
        this.debug = debug;
    }

    public void setUpLoadImgService() {
        // Retrofit's baseUrl rejects a URL whose path does not end in "/", so upLoadBaseUrl must
        // already be set in that form.
        upLoadImgService = buildRetrofit(upLoadBaseUrl).create(UpLoadFilesService.class);
    }

    public void setApiService(Class<T> service) {
        netService = buildRetrofit(baseUrl).create(service);
    }

    public T getNetService() {
        return netService;
    }

    public UpLoadFilesService getUpLoadImgService() {
        return upLoadImgService;
    }

    private Retrofit buildRetrofit(String url) {
        // The client is built on the first call only, and later Retrofits reuse it along with its
        // interceptors.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor());
            // ProgressManager wraps the builder so that upload and download progress can be
            // observed through it.
            okHttpClient = ProgressManager.getInstance().with(builder).build();
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonHelp.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .validateEagerly(debug)
                .build();
    }
}
