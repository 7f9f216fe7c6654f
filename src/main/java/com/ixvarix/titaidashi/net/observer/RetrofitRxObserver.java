/*
 * Adapts an RxJava Observer of BaseModel replies to three callbacks: onStart when the subscription
 * begins, onSuccess for each reply, and onError with an ApiException. onComplete does nothing.
 * cancle disposes the subscription saved in onSubscribe, and overrides such as
 * NewTrainCourseFragment's call super to keep that step.
 */
package com.ixvarix.titaidashi.net.observer;

import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.exception.ExceptionHelp;
import com.ixvarix.titaidashi.net.httprequestlife.HttpRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果回调, 配合RetrofitRxUtil使用
 */
public abstract class RetrofitRxObserver<T> implements Observer<BaseModel<T>>, HttpRequestListener {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        // The disposable is saved so that cancle can end the request later.
        disposable = d;
        onStart(d);
    }

    @Override
    public void onNext(BaseModel<T> baseModel) {
        onSuccess(baseModel);
    }

    @Override
    public void onError(Throwable e) {
        // Converts the error through ExceptionHelp, then calls the ApiException overload that
        // subclasses implement.
        onError(ExceptionHelp.getException(e));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void cancle() {
        // Does nothing before the subscription begins or once it is disposed, so calling cancle
        // twice is harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(BaseModel<T> baseModel);
}
