/*
 * Only request bodies are wrapped, so only upload progress reaches listeners, and they hear only
 * when the whole percent written changes; ProgressManager itself also tracks response bodies for
 * listeners added through addResponseListener, which this stub does not have.
 */
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

// Stand-in for ProgressManager 1.5 (JessYanCoding; not served): wraps the request bodies of an OkHttpClient built
// through with(..) and reports upload progress to the listeners added for the request's URL, on the main thread.
public class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    private final Map<String, List<ProgressListener>> requestListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Request request = chain.request();
            List<ProgressListener> listeners = listeners(request.url().toString());
            if (request.body() == null || listeners.isEmpty()) {
                return chain.proceed(request);
            }
            RequestBody body = new ProgressRequestBody(request.body(), listeners);
            return chain.proceed(request.newBuilder().method(request.method(), body).build());
        });
    }

    public void addRequestListener(String url, ProgressListener listener) {
        synchronized (requestListeners) {
            List<ProgressListener> list = requestListeners.get(url);
            if (list == null) {
                requestListeners.put(url, list = new ArrayList<>());
            }
            list.add(listener);
        }
    }

    private List<ProgressListener> listeners(String url) {
        synchronized (requestListeners) {
            List<ProgressListener> list = requestListeners.get(url);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    private class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final List<ProgressListener> listeners;
        private final long id = System.currentTimeMillis();

        ProgressRequestBody(RequestBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    ProgressInfo info = new ProgressInfo(written, total);
                    if (info.getPercent() != percent) {
                        percent = info.getPercent();
                        handler.post(() -> {
                            for (ProgressListener listener : listeners) {
                                listener.onProgress(info);
                            }
                        });
                    }
                }
            });
            try {
                delegate.writeTo(counting);
                counting.flush();
            } catch (IOException e) {
                handler.post(() -> {
                    for (ProgressListener listener : listeners) {
                        listener.onError(id, e);
                    }
                });
                throw e;
            }
        }
    }
}
