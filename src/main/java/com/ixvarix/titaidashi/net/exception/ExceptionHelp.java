/*
 * Maps any error from a request to an ApiException carrying a code and a message to show the user.
 */
package com.ixvarix.titaidashi.net.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把请求中的异常转换成给用户看的提示
 */
public class ExceptionHelp {

    public static ApiException getException(Throwable e) {
        // An existing ApiException, such as one thrown by ServerReponseFunction, passes through
        // unchanged and keeps the server's code and message.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // The HTTP status is kept as the code, so a 404 gives code 404 and "请求的地址不存在".
            return new ApiException(code, getErrorString(code));
        }
        if (e instanceof JsonParseException) {
            return new ApiException(-1, "数据解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(-1, "网络连接失败，请检查网络");
        }
        return new ApiException(-1, "未知错误");
    }

    public static String getErrorString(int httpCode) {
        switch (httpCode) {
            case 404:
                return "请求的地址不存在";
            case 500:
            case 502:
            case 503:
                return "服务器异常，请稍后再试";
            default:
                // Any other status is shown with its number, so 418 gives "网络错误(418)".
                return "网络错误(" + httpCode + ")";
        }
    }
}
