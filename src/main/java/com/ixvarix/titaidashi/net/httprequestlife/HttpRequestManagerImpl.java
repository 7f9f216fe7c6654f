/*
 * Keeps one process-wide registry that maps a URL key to the RxJava Disposable of its request, so
 * a request can later be found by URL and cancelled. Callers register with add. cancle disposes
 * the subscription if it is still live and then drops the entry, while remove only drops the entry
 * without disposing it. isDisposed reports absent keys as already disposed. A later add with the
 * same URL replaces the earlier Disposable without disposing it.
 */
package com.ixvarix.titaidashi.net.httprequestlife;

import android.annotation.TargetApi;
import android.os.Build;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class HttpRequestManagerImpl implements HttpRequestManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HttpRequestManagerImpl httpRequestManagerImpl=null;

    private HashMap<String, Disposable> request_map=new HashMap<>();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private HttpRequestManagerImpl(){}

    public static HttpRequestManagerImpl getInstance(){
        if (httpRequestManagerImpl==null){
            synchronized (HttpRequestManagerImpl.class){
                if (httpRequestManagerImpl==null){
                    httpRequestManagerImpl=new HttpRequestManagerImpl();
                }
            }
        }
        return httpRequestManagerImpl;
    }

    @Override
    public void add(String url,Disposable disposable) {
        request_map.put(url,disposable);
    }

    @Override
    public void cancle(String url) {
        if (request_map.isEmpty()){
            return;
        }
        if (request_map.get(url)==null){
            return;
        }
        if (!request_map.get(url).isDisposed()){
            request_map.get(url).dispose();
        }
        request_map.remove(url);
    }

    public boolean isDisposed(Object tag){
        if (request_map.isEmpty()||request_map.get(tag)==null){
            return true;
        }else{
            return request_map.get(tag).isDisposed();
        }
    }

    @Override
    public void remove(String url) {
        if (request_map.isEmpty()){
            return;
        }
        if (request_map.containsKey(url)){
            request_map.remove(url);
        }

    }


}
