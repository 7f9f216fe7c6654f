/*
 * Carries a numeric code and the text to show the user, which is also passed up as the exception's
 * message.
 */
package com.ixvarix.titaidashi.net.exception;

/**
 * 请求失败: code为服务器的status或http状态码, 网络异常时为-1
 */
public class ApiException extends Exception {

    private final int code;
    private final String disPlayMessage;

    public ApiException(int code, String disPlayMessage) {
        super(disPlayMessage);
        this.code = code;
        this.disPlayMessage = disPlayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisPlayMessage() {
        return disPlayMessage;
    }
}
