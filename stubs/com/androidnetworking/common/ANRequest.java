package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Fast Android Networking's ANRequest (not served): OkHttp posts the JSON body,
 * and the listener gets the answer parsed as a JSONObject, or an ANError, on the main thread.
 */
public class ANRequest {
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static OkHttpClient defaultClient = new OkHttpClient();
    // Requests sent and not yet answered, for cancel(tag)
    private static final List<ANRequest> running = new ArrayList<>();

    private final PostRequestBuilder builder;
    private Call call;
    private volatile boolean cancelled;

    ANRequest(PostRequestBuilder builder) {
        this.builder = builder;
    }

    public static void cancel(Object tag) {
        synchronized (running) {
            for (ANRequest request : running) {
                if (tag.equals(request.builder.tag)) {
                    request.cancelled = true;
                    request.call.cancel();
                }
            }
        }
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : defaultClient;
        Request request = new Request.Builder().url(builder.url)
                .post(RequestBody.create(JSON, builder.body)).build();
        synchronized (running) {
            call = client.newCall(request);
            running.add(this);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(listener, null, new ANError(cancelled ? "requestCancelledError" : "connectionError", e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        // Unlike the library, whose ANError keeps the HTTP status and response
                        // body in separate fields with the detail "responseFromServerError", this
                        // stub puts the code and body into the error's message text and sets no
                        // separate code or body.
                        deliver(listener, null, new ANError("responseFromServerError " + response.code() + ": " + text, null));
                    } else {
                        deliver(listener, new JSONObject(text), null);
                    }
                } catch (IOException | JSONException e) {
                    deliver(listener, null, new ANError("parseError", e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final JSONObjectRequestListener listener, final JSONObject json, final ANError error) {
        synchronized (running) {
            running.remove(this);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResponse(json);
            }
        });
    }

    public static class PostRequestBuilder {
        final String url;
        String body = "";
        Object tag;
        OkHttpClient okHttpClient;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject json) {
            body = json.toString();
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * A no-argument option of the library that the code sets under this short name; the
         * stand-in has no such options, so it changes nothing here.
         */
        public PostRequestBuilder b() {
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient client) {
            this.okHttpClient = client;
            return this;
        }

        /**
         * OkHttp's dispatcher runs requests as they come, so the priority changes nothing here.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
