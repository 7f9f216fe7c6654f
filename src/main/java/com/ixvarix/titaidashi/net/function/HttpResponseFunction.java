/*
 * Replaces any error in a stream with a stream that fails with the ApiException made by
 * ExceptionHelp, so that downstream sees only that one type.
 */
package com.ixvarix.titaidashi.net.function;

import com.ixvarix.titaidashi.net.exception.ExceptionHelp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 请求出错时统一转为ApiException
 */
public class HttpResponseFunction<T> implements Function<Throwable, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionHelp.getException(throwable));
    }
}
