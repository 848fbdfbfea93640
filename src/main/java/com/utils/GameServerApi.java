/*
 * Sends the player's locally stored progress to the game server over JSON POST requests. login
 * posts identity and version fields, adds a game_data snapshot only while the preference flag is
 * off, and hands the reply to ApiResponseHandler, which records the returned user_id unless
 * hasError is true and then forwards the reply to the caller's StringCallback. syncGameData posts
 * the full snapshot to the update path and only logs the outcome. Every failure path that has a
 * callback reports it with the same {"err":1} JSON built by notifyError, so callers can test any
 * result with hasError.
 */
package com.utils;

import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import com.welritia.bluffoffline.BaseActivity;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GameServerApi {
    // The system property bluff.server, when set, takes the place of baseUrl (README: stand-ins)
    static String baseUrl = "https://www.server.example:3501/";
    private static String loginPath = "login";
    private static String updatePath = "updateData";

    /**
     * Gives the listener a synthetic error reply, {"err":1}, which hasError recognises; a null
     * listener makes this a no-op, and a failure while building the JSON is only logged.
     */
    static void notifyError(StringCallback listener) {

        if (listener != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("err", 1);
                listener.onResult(data.toString());
            } catch (Exception e) {
                Log.e("notify", "notifyerror");
            }
        }
    }

    /**
     * The request runs asynchronously, so the callback fires later, either with the server reply
     * or with the {"err":1} payload from ApiResponseHandler.onError, a null reply, or an exception
     * raised here while building the request.
     */
    public static void login(BaseActivity context, StringCallback callback) {

        try {
            JSONObject json = new JSONObject();
            json.put("game_id", "bluff");
            json.put("user_id", GameUtils.itemIdPrefix);
            json.put("version", GameUtils.versionName);
            json.put("versioncode", GameUtils.versionCode);
            json.put("fcm_token", PreferenceManager.getFcmToken());
            // resolve_counter carries the same game play count as game_data's GamePlayed.
            json.put("resolve_counter", PreferenceManager.getGamePlayCount());

            // Local game data is sent along until the flag is set
            if (!PreferenceManager.isFlagEnabled()) {
                JSONObject gameData = new JSONObject();
                gameData.put("Chips", PreferenceManager.getChips());
                gameData.put("GamePlayed", PreferenceManager.getGamePlayCount());
                gameData.put("Gamewon", PreferenceManager.getGameWonCount());
                gameData.put("quest_won_claim", PreferenceManager.getQuestWonGame());
                gameData.put("quest_video_claim", PreferenceManager.getQuestWatchvideo());
                gameData.put("quest_share_claim", PreferenceManager.getQuestShare());
                gameData.put("quest_won_Count", PreferenceManager.getQuestWonClaimLife());
                gameData.put("quest_video_count", PreferenceManager.getQuestWatchvideoClaimLife());
                gameData.put("quest_share_count", PreferenceManager.getQuestShareClaimLife());
                gameData.put("USERNAME", PreferenceManager.getUserName());
                json.put("game_data", gameData);
                Log.e("dataFirsttime", "" + gameData);
            }

            // A fresh client with 4-second connect, read and write limits is built for each login,
            // so a slow server fails fast and ends up in notifyError.
            OkHttpClient okClient = new OkHttpClient().newBuilder()
                    .connectTimeout(4L, TimeUnit.SECONDS)
                    .readTimeout(4L, TimeUnit.SECONDS)
                    .writeTimeout(4L, TimeUnit.SECONDS)
                    .build();
            ANRequest.PostRequestBuilder request = AndroidNetworking.post(System.getProperty("bluff.server", baseUrl) + loginPath);

            request.addJSONObjectBody(json);
            // The "ApiCall" tag is separate from "updateCall", so the cancel in syncGameData never
            // touches a pending login.
            request.setTag("ApiCall");
            request.b();

            request.setOkHttpClient(okClient).setPriority(Priority.HIGH).build().getAsJSONObject(new ApiResponseHandler(callback));
        } catch (Exception e) {
            // The callback still gets exactly one answer when the request cannot be built, so
            // callers waiting on it are not left hanging.
            notifyError(callback);
            com.utils.Logger.logSecondary("<<<<< print exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Nothing is returned and no callback exists, so the caller cannot learn whether the upload
     * reached the server.
     */
    public static void syncGameData() {
        Log.e("come", "comeupdate data");
        try {
            // The upload is skipped unless syncing is enabled and a non-empty sync id is stored.
            if (!PreferenceManager.isSyncEnabled()) return;
            if (TextUtils.isEmpty(PreferenceManager.getSyncId()))
                return;

            Log.e("come", "comeupdate data 11");
            // Cancelling any in-flight request tagged "updateCall" before sending a new one with
            // that tag means only the newest snapshot is uploaded when syncs follow each other
            // quickly.
            AndroidNetworking.cancel("updateCall");
            JSONObject json = new JSONObject();
            JSONObject gameData = new JSONObject();
            gameData.put("Chips", PreferenceManager.getChips());
            // "boot" is sent with the same chip count as "Chips".
            gameData.put("boot", PreferenceManager.getChips());
            gameData.put("GamePlayed", PreferenceManager.getGamePlayCount());
            gameData.put("Gamewon", PreferenceManager.getGameWonCount());
            gameData.put("quest_won_claim", PreferenceManager.getQuestWonGame());
            gameData.put("quest_video_claim", PreferenceManager.getQuestWatchvideo());
            gameData.put("quest_share_claim", PreferenceManager.getQuestShare());
            gameData.put("quest_won_Count", PreferenceManager.getQuestWonClaimLife());
            gameData.put("quest_video_count", PreferenceManager.getQuestWatchvideoClaimLife());
            gameData.put("quest_share_count", PreferenceManager.getQuestShareClaimLife());
            gameData.put("USERNAME", PreferenceManager.getUserName());
            json.put("game_data", gameData);
            json.put("user_id", GameUtils.itemIdPrefix);
            json.put("game_id", "bluff");
            json.put("version", GameUtils.versionName);
            json.put("versioncode", GameUtils.versionCode);
            json.put("fcm_token", PreferenceManager.getFcmToken());
            json.put("resolve_counter", PreferenceManager.getGamePlayCount());
            Log.e("dataupdate", "" + gameData);

            // Update requests allow 5 seconds per phase, one more than login.
            OkHttpClient okClient = new OkHttpClient().newBuilder()
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(5L, TimeUnit.SECONDS)
                    .writeTimeout(5L, TimeUnit.SECONDS)
                    .build();
            ANRequest.PostRequestBuilder request = AndroidNetworking.post(System.getProperty("bluff.server", baseUrl) + updatePath);
            request.addJSONObjectBody(json);
            request.setTag("updateCall");
            request.setOkHttpClient(okClient).setPriority(Priority.HIGH).b().build().getAsJSONObject(new UpdateResponseHandler());
        } catch (Exception e) {
            // Exceptions are only printed; unlike login, there is no listener to notify.
            e.printStackTrace();
        }
    }

    /**
     * Checks whether or not the given JSONObject represents an
     * error response.
     *
     * @param bundle JSON to check
     * @return bool
     */
    public static boolean hasError(JSONObject bundle) {
        // Both conditions must hold: {"err":1} gives true, while {"err":0} or a reply with no
        // "err" key gives false, because optInt yields 0 for a missing key.
        return bundle.has("err") & bundle.optInt("err") == 1;

    }
}
