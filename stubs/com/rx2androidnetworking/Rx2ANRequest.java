// Stand-in for Fast Android Networking with Rx2 (not served): only the members the app calls.
package com.rx2androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP request over OkHttp. getObjectObservable runs it when subscribed (on the subscribing
 * thread) and parses the reply with Gson; startDownload runs it on its own thread and writes the
 * body into dirPath/fileName.
 */
public class Rx2ANRequest {

    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final OkHttpClient client;
    private final Priority priority;
    private final Object tag;
    private final File downloadFile;
    private DownloadProgressListener progressListener;

    private Rx2ANRequest(Request request, OkHttpClient client, Priority priority, Object tag, File downloadFile) {
        this.request = request;
        this.client = client != null ? client : AndroidNetworking.getClient();
        this.priority = priority;
        this.tag = tag;
        this.downloadFile = downloadFile;
    }

    public <T> Observable<T> getObjectObservable(final Class<T> objectClass) {
        return Observable.create(emitter -> {
            Call call = client.newCall(request);
            emitter.setCancellable(call::cancel);
            T result;
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    emitter.tryOnError(new ANError(response.code(), text));
                    return;
                }
                try {
                    result = GSON.fromJson(text, objectClass);
                } catch (JsonParseException e) {
                    emitter.tryOnError(new ANError(ANError.PARSE_ERROR, e));
                    return;
                }
                if (result == null) {
                    emitter.tryOnError(new ANError(ANError.PARSE_ERROR, null));
                    return;
                }
            } catch (IOException e) {
                emitter.tryOnError(new ANError(ANError.CONNECTION_ERROR, e));
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    public Rx2ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        Thread worker = new Thread(() -> {
            try {
                download();
                MAIN.post(listener::onDownloadComplete);
            } catch (final ANError e) {
                MAIN.post(() -> listener.onError(e));
            }
        }, "download-" + (tag == null ? request.url().encodedPath() : tag));
        if (priority != null) {
            worker.setPriority(priority.getThreadPriority());
        }
        worker.start();
    }

    private void download() throws ANError {
        File dir = downloadFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new ANError(ANError.CONNECTION_ERROR, new IOException("cannot create " + dir));
        }
        File part = new File(downloadFile.getPath() + ".part");
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new ANError(response.code(), body == null ? null : body.string());
            }
            final long total = body.contentLength();
            long done = 0;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (progressListener != null && now - lastReport >= 100) {
                        lastReport = now;
                        reportProgress(done, total);
                    }
                }
            }
            if (progressListener != null) {
                reportProgress(done, total);
            }
            if (downloadFile.exists() && !downloadFile.delete() || !part.renameTo(downloadFile)) {
                throw new IOException("cannot write " + downloadFile);
            }
        } catch (IOException e) {
            part.delete();
            throw new ANError(ANError.CONNECTION_ERROR, e);
        }
    }

    private void reportProgress(final long done, final long total) {
        final DownloadProgressListener listener = progressListener;
        MAIN.post(() -> listener.onProgress(done, total));
    }

    /** A bean's fields (inherited ones too, nulls left out) as form values, named as Gson names them. */
    static Map<String, String> toStringMap(Object bean) {
        Map<String, String> map = new LinkedHashMap<>();
        JsonElement tree = GSON.toJsonTree(bean);
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return map;
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(Object object) {
            if (object != null) {
                bodyParameters.putAll(toStringMap(object));
            }
            return this;
        }

        public Rx2ANRequest build() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : bodyParameters.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            Request request = new Request.Builder().url(url).post(form.build()).build();
            return new Rx2ANRequest(request, null, null, null, null);
        }
    }

    public static class MultiPartBuilder {
        private final String url;
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private OkHttpClient client;
        private Priority priority;

        MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            files.put(key, file);
            return this;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            if (value != null) {
                parameters.put(key, value);
            }
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Rx2ANRequest build() {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : parameters.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            Request request = new Request.Builder().url(url).post(body.build()).build();
            return new Rx2ANRequest(request, client, priority, null, null);
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final File file;
        private Object tag;
        private Priority priority;

        DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.file = new File(dirPath, fileName);
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Rx2ANRequest build() {
            Request request = new Request.Builder().url(url).get().build();
            return new Rx2ANRequest(request, null, priority, tag, file);
        }
    }
}
