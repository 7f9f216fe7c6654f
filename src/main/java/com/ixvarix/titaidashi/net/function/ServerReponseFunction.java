package com.ixvarix.titaidashi.net.function;

import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.net.exception.ApiException;

import io.reactivex.functions.Function;

/**
 * 服务器返回status不为0时转为ApiException
 */
public class ServerReponseFunction<T> implements Function<BaseModel<T>, BaseModel<T>> {

    @Override
    public BaseModel<T> apply(BaseModel<T> baseModel) throws Exception {
        if (!baseModel.isSuccess()) {
            throw new ApiException(baseModel.getStatus(), baseModel.getMessage());
        }
        return baseModel;
    }
}
