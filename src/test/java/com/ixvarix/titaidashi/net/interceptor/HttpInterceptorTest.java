/*
 * Sends one form POST through an OkHttpClient. Its second interceptor captures the request that
 * HttpInterceptor produced and answers 200 without any network call. send() then reads the form
 * fields into a map and checks that the signature header is the MD5 of the randomNumber and
 * timeStamp headers. Each test calls UserSession refresh first, once with a saved id and token and
 * once without, so the fields reflect what the session holds.
 */
package com.ixvarix.titaidashi.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.util.encrypt.EcryptUtil;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a form request carries after HttpInterceptor: the common fields, the session when logged in, the signature. */
@RunWith(RobolectricTestRunner.class)
public class HttpInterceptorTest {

    private Request sent;

    private Map<String, String> send() throws Exception {
        // Application interceptors run in the order they are added, so this one sees the request
        // after HttpInterceptor has rewritten it. Returning a response here ends the chain before
        // any connection is made.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor()).addInterceptor(chain -> {
            sent = chain.request();
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/x")
                .post(new FormBody.Builder().add("page", "1").build()).build()).execute();
        // The cast relies on HttpInterceptor passing the body on as a FormBody.
        FormBody body = (FormBody) sent.body();
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < body.size(); i++) {
            fields.put(body.name(i), body.value(i));
        }
        // For headers randomNumber 42 and timeStamp 1000, the hashed string is
        // randomNumber=42&timeStamp=1000.
        assertEquals(EcryptUtil.md5("randomNumber=" + sent.header("randomNumber") + "&timeStamp=" + sent.header("timeStamp")),
                sent.header("signature"));
        return fields;
    }

    @Test
    public void loggedOutCarriesCommonFieldsOnly() throws Exception {
        UserSession.getInstance().refresh();
        Map<String, String> fields = send();
        assertEquals("1", fields.get("page"));
        assertEquals("1", fields.get("os_type"));
        assertEquals("2", fields.get("edition"));
        assertEquals("35", fields.get("system_sdk_version"));
        // With no id or token saved before refresh, the session fields must be absent, not sent
        // empty.
        assertFalse(fields.containsKey("customer_id"));
        assertFalse(fields.containsKey("token"));
    }

    @Test
    public void loggedInAddsSession() throws Exception {
        SharedPreferencesUtil.saveString("id", "7");
        SharedPreferencesUtil.saveString("token", "tk7");
        // refresh comes after both saves so the session picks up id 7 and token tk7. The request's
        // own page field must still be there beside them.
        UserSession.getInstance().refresh();
        Map<String, String> fields = send();
        assertEquals("7", fields.get("customer_id"));
        assertEquals("tk7", fields.get("token"));
        assertEquals("1", fields.get("page"));
    }
}
