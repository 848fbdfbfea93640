/*
 * Receives the outcome of the sync upload and only logs it; neither a reply nor an error changes
 * any stored state or reaches a caller.
 */
package com.utils;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

/**
 * Logs the result of the game data update request.
 */
final class UpdateResponseHandler implements JSONObjectRequestListener {


    @Override
    public void onResponse(JSONObject response) {
        Log.e("update", "updateresponce...." + response);
    }

    @Override
    public void onError(ANError error) {
        Log.e("update", "updateerror...." + error);
        error.printStackTrace();

    }
}
