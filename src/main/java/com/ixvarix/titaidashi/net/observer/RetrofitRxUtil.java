/*
 * Applies one pipeline to a Retrofit observable. Items pass through ServerReponseFunction, and any
 * error, including one thrown there, is replaced by HttpResponseFunction's result. Subscription
 * runs on the IO scheduler, the lifecycle transformer is applied, and emissions arrive on the main
 * thread.
 */
package com.ixvarix.titaidashi.net.observer;

import com.ixvarix.titaidashi.net.function.HttpResponseFunction;
import com.ixvarix.titaidashi.net.function.ServerReponseFunction;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RetrofitRxUtil {
    public static Observable getObservable(Observable observable,LifecycleTransformer lifecycleProvider){
        return observable.map(new ServerReponseFunction())
                .onErrorResumeNext(new HttpResponseFunction())
                .subscribeOn(Schedulers.io())//订阅----在子线程中执行（因为http请求会阻塞）
                .compose(lifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread());//响应----在主线程中执行（对Ui线程的操作，一般来说都是要放在主线程中执行的）
    }
}
