/*
 * Feeds a parsed BaseModel through RetrofitRxUtil.getObservable into a RetrofitRxObserver, bound
 * to a lifecycle subject that never emits. The observer stores whichever callback fires in a
 * one-slot array. deliver() then polls for about two seconds, idling the main looper each round,
 * so that a result posted to the main thread can arrive. The tests check that status 0 yields the
 * model with its values and status 1 yields an ApiException with code 1 and the server message.
 */
package com.ixvarix.titaidashi.net.observer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.gsonhelp.GsonHelp;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope: status 0 reaches onSuccess, any other status onError with the server's code and message. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitRxUtilTest {

    private Object deliver(String json) throws InterruptedException {
        // An array lets the anonymous observer store a result that deliver can return.
        Object[] result = new Object[1];
        // Parsing against the raw BaseModel class leaves values as whatever Gson makes of the
        // JSON, here the string v.
        BaseModel<?> model = GsonHelp.getGson().fromJson(json, BaseModel.class);
        // A fresh PublishSubject never emits, so the lifecycle binding does not end the stream
        // before delivery.
        RetrofitRxUtil.getObservable(Observable.just(model), RxLifecycle.bind(PublishSubject.create()))
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        result[0] = e;
                    }

                    @Override
                    protected void onSuccess(BaseModel<Object> baseModel) {
                        result[0] = baseModel;
                    }
                });
        // 200 rounds of 10 ms give about two seconds; the loop stops as soon as either callback
        // fills the slot, and null comes back if neither fired.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void statusZeroIsSuccess() throws Exception {
        BaseModel<?> model = (BaseModel<?>) deliver("{\"status\":0,\"message\":\"ok\",\"values\":\"v\"}");
        assertEquals("v", model.getValues());
    }

    @Test
    public void otherStatusIsApiException() throws Exception {
        ApiException e = (ApiException) deliver("{\"status\":1,\"message\":\"请先登录\"}");
        assertEquals(1, e.getCode());
        assertEquals("请先登录", e.getDisPlayMessage());
    }
}
