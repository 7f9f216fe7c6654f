/*
 * Rewrites every request whose body is a form body: it copies the fields into a new form, appends
 * session, device and app parameters, and adds three signature headers. Any other request passes
 * to the chain unchanged. The rebuilt body is installed through post, so the outgoing request uses
 * the POST method.
 */
package com.ixvarix.titaidashi.net.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.util.AppUtil;
import com.ixvarix.titaidashi.util.DeviceUtils;
import com.ixvarix.titaidashi.util.encrypt.EcryptUtil;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;

import java.io.IOException;
import java.security.SecureRandom;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 为表单请求添加公共参数和签名请求头
 */

public class HttpInterceptor implements Interceptor {
    /**
     * One shared generator supplies the per-request random number used in the signature.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        if (request.body()instanceof FormBody){
            FormBody.Builder builder = new FormBody.Builder();

            FormBody formBody=(FormBody)request.body();

            // The original fields are copied first, so the appended common parameters follow them
            // in the encoded body.
            for (int i=0;i<formBody.size();i++){
                builder.add(formBody.name(i),formBody.value(i));
            }
            // User id and token are added only for a logged-in session.
            if (UserSession.getInstance().isLoggedIn()){
                builder.add("customer_id",UserSession.getInstance().getUserId());
                builder.add("token",UserSession.getInstance().getToken());
            }
            String deviceToken = SharedPreferencesUtil.getOtherString("deviceToken");
            if (!TextUtils.isEmpty(deviceToken)){
                builder.add("deviceToken",deviceToken);
            }
            builder.add("os_type","1");
            builder.add("edition","2");
            builder.add("app_version_code",""+ AppUtil.getAppVersionCode(MyApplication.getInstance()));
            builder.add("app_version_name",""+AppUtil.getAppVersionName(MyApplication.getInstance()));
            builder.add("system_sdk_version",String.valueOf(android.os.Build.VERSION.SDK_INT));
            builder.add("system_mobile_model",android.os.Build.MANUFACTURER+"_"+android.os.Build.PRODUCT);
            // IMEI and OAID are each sent only when the device lookup returns a non-empty value.
            if (!TextUtils.isEmpty(DeviceUtils.getImei(MyApplication.getInstance()))){
                builder.add("imei",DeviceUtils.getImei(MyApplication.getInstance()));
            }
            if (!TextUtils.isEmpty(DeviceUtils.getOaid(MyApplication.getInstance()))){
                builder.add("oaid",DeviceUtils.getOaid(MyApplication.getInstance()));
            }

            //设置安全验证
            String randomNumber=""+ RANDOM.nextInt();
            String timeStamp=""+System.currentTimeMillis();
            // The signature is the MD5 of the random number and the millisecond timestamp joined
            // as a query-style string, for example randomNumber=42&timeStamp=1000 for 42 and 1000.
            // The same two values go into headers, so the server can recompute it.
            String signature = EcryptUtil.md5("randomNumber=" + randomNumber + "&timeStamp=" + timeStamp);

            Request.Builder reqBuilder=request.newBuilder();
            reqBuilder.addHeader("randomNumber",randomNumber);
            reqBuilder.addHeader("timeStamp",timeStamp);
            reqBuilder.addHeader("signature",signature);
            RequestBody body1 = builder.build();

            // post swaps in the rebuilt form body, while newBuilder keeps the original URL and
            // existing headers.
            reqBuilder.post(body1);
            request=reqBuilder.build();

        }
        return chain.proceed(request);
    }
}
