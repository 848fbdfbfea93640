package com.utils;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

/**
 * Passes the login response on to the callback, or an error object if none arrived.
 */
final class ApiResponseHandler implements JSONObjectRequestListener {
    final StringCallback callback;

    ApiResponseHandler(StringCallback listener) {
        this.callback = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("responce ", "::" + response);
        // A null body counts as a failure. Exceptions thrown by the callback are only printed and
        // never reach the networking library.
        if (response != null) {
            try {
                // The id the server answered is the one syncGameData waits for (getSyncId)
                if (!GameServerApi.hasError(response)) {
                    PreferenceManager.setUserId(response.optString("user_id"));
                }
                if (callback != null) {
                    callback.onResult(response.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            GameServerApi.notifyError(callback);
        }
    }

    @Override
    public void onError(ANError error) {
        // Every request failure reaches the callback as {"err":1}.
        GameServerApi.notifyError(callback);
    }
}
