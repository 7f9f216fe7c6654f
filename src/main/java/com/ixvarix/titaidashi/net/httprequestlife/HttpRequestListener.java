/*
 * Callback contract with a single cancellation hook for a network request.
 */
package com.ixvarix.titaidashi.net.httprequestlife;

/**
 * 网络请求生命周期监听器
 */

public interface HttpRequestListener {
    void cancle();


}
