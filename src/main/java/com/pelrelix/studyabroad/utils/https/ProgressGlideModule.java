/*
 * Replaces Glide's GlideUrl-to-InputStream loader with one that sends each image request through a
 * single OkHttp client carrying ProgressInterceptor. registerComponents builds the client once and
 * installs a factory whose loader claims every GlideUrl. Each load gets a new OkHttpFetcher, which
 * runs the request synchronously on Glide's worker thread and hands back the body stream. cleanup
 * later closes the response, and cancel, which may come from another thread, aborts the call in
 * flight.
 */
package com.pelrelix.studyabroad.utils.https;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes Glide fetch http(s) images with OkHttp through ProgressInterceptor, so image viewers can
 * show download progress. Registered in the manifest as a meta-data entry with value
 * "GlideModule".
 */
public class ProgressGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide's default options are kept.
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // One client is shared by every loader this factory builds, so its connection pool and the
        // interceptor are reused across images.
        final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        // replace removes the loaders Glide had registered for this model and data pair, so every
        // GlideUrl stream load goes through this factory.
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                        // Width, height and options are not used here; the fetcher downloads the
                        // whole image and Glide sizes it afterwards.
                        return new LoadData<>(new ObjectKey(url), new OkHttpFetcher(client, url));
                    }

                    @Override
                    public boolean handles(@NonNull GlideUrl url) {
                        // Claiming every GlideUrl means no other loader is tried for these models.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
                // The client lives as long as Glide.
            }
        });
    }

    private static class OkHttpFetcher implements DataFetcher<InputStream> {
        private final OkHttpClient mClient;
        private final GlideUrl mUrl;
        /**
         * volatile because cancel can run on a different thread from loadData and must see the
         * call that loadData created.
         */
        private volatile Call mCall;
        private Response mResponse;

        OkHttpFetcher(OkHttpClient client, GlideUrl url) {
            mClient = client;
            mUrl = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // Headers attached to the GlideUrl are copied onto the OkHttp request; addHeader keeps
            // repeated names instead of replacing them.
            Request.Builder request = new Request.Builder().url(mUrl.toStringUrl());
            for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            mCall = mClient.newCall(request.build());
            try {
                // execute blocks until the response headers arrive. A cancel during it makes it
                // throw IOException, which reaches onLoadFailed.
                mResponse = mCall.execute();
                if (!mResponse.isSuccessful() || mResponse.body() == null) {
                    // A non-success status fails the load with the status message and code. The
                    // response stays in mResponse, and cleanup closes it.
                    callback.onLoadFailed(new HttpException(mResponse.message(), mResponse.code()));
                    return;
                }
                // Glide reads the stream after this returns, so the response must stay open until
                // cleanup.
                callback.onDataReady(mResponse.body().byteStream());
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (mResponse != null) {
                mResponse.close();
            }
        }

        @Override
        public void cancel() {
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
