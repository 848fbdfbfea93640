package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Stand-in for Fast Android Networking's AndroidNetworking (not served): its requests are sent
 * by OkHttp (see ANRequest).
 */
public class AndroidNetworking {

    /**
     * Sets the client used by requests that set none: OkHttp with a disk cache in the app's
     * cache folder.
     */
    public static void initialize(Context context) {
        ANRequest.defaultClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "cache_an"), 10 * 1024 * 1024))
                .build();
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /**
     * Cancels every request in flight with this tag; its listener gets an ANError.
     */
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }
}
