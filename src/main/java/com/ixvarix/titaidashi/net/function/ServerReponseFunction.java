/*
 * Checks each server reply: a reply that isn't marked successful becomes an ApiException carrying
 * the reply's status and message.
 */
package com.ixvarix.titaidashi.net.function;

import android.content.Intent;

import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.net.exception.ApiException;

import io.reactivex.functions.Function;

/**
 * 服务器返回status不为0时转为ApiException; 401 (登录已失效) 时发强制下线广播
 */
public class ServerReponseFunction<T> implements Function<BaseModel<T>, BaseModel<T>> {

    @Override
    public BaseModel<T> apply(BaseModel<T> baseModel) throws Exception {
        if (!baseModel.isSuccess()) {
            // Status 401 also sends a broadcast with the force-offline action before throwing, and
            // the error still reaches the observer afterwards.
            if (baseModel.getStatus() == 401) {
                MyApplication.getInstance().sendBroadcast(new Intent("com.ixvarix.titaidashi.ForceOfflineReceiver"));
            }
            // The server's message becomes the text the observer shows, for example in a toast.
            throw new ApiException(baseModel.getStatus(), baseModel.getMessage());
        }
        return baseModel;
    }
}
