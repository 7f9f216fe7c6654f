package com.ixvarix.titaidashi.net.httprequestlife;

import io.reactivex.disposables.Disposable;

/**
 * http网络请求管理
 */

public interface HttpRequestManager {


    //添加请求
     void add(String url,Disposable disposable);

    //移除请求
    void remove(String url);

    //取消
    void cancle(String url);
}
