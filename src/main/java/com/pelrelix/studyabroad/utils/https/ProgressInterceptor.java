/*
 * Wraps a response body in a counting source when a progress listener is registered under the
 * request's URL string. The static map is shared by every client carrying this interceptor and may
 * be used from several threads. A listener must be added before the response arrives, and once its
 * download completes, the same URL needs a fresh registration.
 */
package com.pelrelix.studyabroad.utils.https;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * OkHttp interceptor that reports how much of a response body has been read, for URLs that have
 * a listener registered (ProgressGlideModule puts it in front of Glide's image downloads). A
 * listener is dropped once its download reaches 100%.
 */
public class ProgressInterceptor implements Interceptor {

    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        // The lookup runs after proceed returns, so the key must match HttpUrl's string form of
        // the request URL exactly.
        ProgressListener listener = LISTENERS.get(url);
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(url, response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String mUrl;
        private final ResponseBody mBody;
        private final ProgressListener mListener;
        private BufferedSource mSource;

        ProgressResponseBody(String url, ResponseBody body, ProgressListener listener) {
            mUrl = url;
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is built once per body, so repeated source() calls share one
            // running total.
            if (mSource == null) {
                mSource = Okio.buffer(new CountingSource(mBody.source()));
            }
            return mSource;
        }

        private class CountingSource extends ForwardingSource {
            private long mRead;
            private int mLastProgress = -1;

            CountingSource(Source delegate) {
                super(delegate);
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // contentLength is -1 when the server sends no length. In that case progress stays
                // 0 until the end of the stream reports 100.
                long total = contentLength();
                int progress;
                if (read == -1) {
                    progress = 100;
                } else {
                    mRead += read;
                    // Example: 30000 of 120000 bytes gives 100 * 30000 / 120000 = 25. The
                    // multiplication comes first so integer division does not truncate the result
                    // to 0.
                    progress = total > 0 ? (int) (100 * mRead / total) : 0;
                }
                // Reports only when the whole percent changes, so many small reads produce at most
                // one call per percent.
                if (progress != mLastProgress) {
                    mLastProgress = progress;
                    mListener.onProgress(progress);
                }
                if (progress >= 100) {
                    removeListener(mUrl);
                }
                return read;
            }
        }
    }
}
