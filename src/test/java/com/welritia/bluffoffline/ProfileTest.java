/*
 * Drives the Profile screen through Robolectric, opened either from the dashboard's profile button
 * or directly with a "MyProfile" extra. The tests cover four things: name editing with its
 * empty-name alert and server sync, the view-only mode, avatar choice, and the
 * gallery-pick-then-crop route. State passes between steps only through PreferenceManager, which
 * each test reads to confirm what the screen stored. The name test runs a real local GameServer
 * and points the app at it through the "bluff.server" system property. It clears that property
 * before asserting, so a failed sync cannot leak the address into later tests.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.utils.GameServerApi;
import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Taps the dashboard's profile button, then builds Profile from the intent that tap started,
     * so the screen gets exactly the extras the dashboard supplies.
     */
    private Profile openFromDashboard() {
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_profile).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(Profile.class, intent).setup().get();
    }

    @Test
    public void anEmptyNameIsRefusedAndAGoodOneIsStoredAndSynced() throws Exception {
        // Port 0 lets the OS choose a free port; the chosen port is then read back to build the
        // server URL.
        HttpServer http = GameServer.start(0);
        System.setProperty("bluff.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        // With the flag cleared, the name change below is expected to update preferences and the
        // screen; the flag is set again before the login checks.
        PreferenceManager.setFlag(false);
        PreferenceManager.setUserId(com.utils.GameUtils.itemIdPrefix);
        PreferenceManager.setUserName("Guest");
        Profile profile = openFromDashboard();
        EditText edit = profile.findViewById(R.id.edit_name);
        TextView shown = profile.findViewById(R.id.user_name);

        // Opens the editor, then submits through the keyboard's Done action rather than the set
        // button, so the empty-name check must also run on that path.
        profile.findViewById(R.id.change_name).performClick();
        // Whitespace only is still treated as empty: the alert shows and the stored name stays
        // "Guest".
        edit.setText("   ");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("You Can't leave Empty Name", ((TextView) alert.findViewById(R.id.txt_dis)).getText().toString());
        assertEquals("Guest", PreferenceManager.getUserName());

        // Surrounding spaces are trimmed and the inner run collapsed, so "  Ann   Lee " is stored
        // and shown as "Ann Lee".
        edit.setText("  Ann   Lee ");
        profile.findViewById(R.id.set_name).performClick();
        assertEquals("Ann Lee", PreferenceManager.getUserName());
        assertEquals("Ann Lee", shown.getText().toString());

        // a login that sends no game data answers the name the sync sent
        PreferenceManager.setFlag(true);
        // The sync runs in the background, so the test keeps logging in until the server reports
        // the new name. It tries at most 20 logins, each waiting up to 100 × 20 ms = 2 s for its
        // callback.
        String synced = null;
        for (int i = 0; i < 20 && !"Ann Lee".equals(synced); i++) {
            AtomicReference<String> answer = new AtomicReference<>();
            GameServerApi.login(profile, answer::set);
            for (int j = 0; j < 100 && answer.get() == null; j++) {
                Thread.sleep(20);
                // Idling the main looper lets the login callback, posted there, deliver its answer
                // into the AtomicReference.
                ShadowLooper.idleMainLooper();
            }
            JSONObject data = new JSONObject(answer.get()).optJSONObject("game_data");
            // A response without "game_data" counts as not synced yet and leads to another try.
            synced = data == null ? null : data.getString("USERNAME");
        }
        http.stop(0);
        System.clearProperty("bluff.server");
        assertEquals("Ann Lee", synced);
    }

    @Test
    public void theViewOnlyProfileShowsTheInstallsIdHidesEditingAndShowsPushedChips() throws Exception {
        // The first start creates the install's device id. The second start, before the profile
        // opens, checks that the same id is kept and shown as "UID : <id>".
        QuestsTest.startApp();
        String uid = PreferenceManager.getSavedDeviceId();
        assertFalse(uid.isEmpty());
        QuestsTest.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class).putExtra("MyProfile", true);
        Profile profile = Robolectric.buildActivity(Profile.class, intent).setup().get();
        // With "MyProfile" set, the name and picture change controls are present but invisible.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.change_name).getVisibility());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.change_profile).getVisibility());
        assertEquals("UID : " + uid, ((TextView) profile.findViewById(R.id.tvUniqueId)).getText().toString());

        PreferenceManager.setChips(1234567);
        // The test sends this code to the static handler and, after idling, expects the chips
        // label to show the new total with thousands separators, so 1234567 becomes "1,234,567".
        Profile.handler.sendEmptyMessage(458623);
        ShadowLooper.idleMainLooper();
        assertEquals("1,234,567", ((TextView) profile.findViewById(R.id.txt_chips)).getText().toString());
    }

    @Test
    public void anAvatarPickIsStoredAndShown() {
        // Storage permissions are granted up front so the picture chooser opens its dialog rather
        // than asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // An existing photo path is stored so the test can check that choosing an avatar clears it
        // back to "".
        PreferenceManager.setUserPicture("/some/photo.jpg");
        Profile profile = openFromDashboard();
        profile.findViewById(R.id.change_profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_avatar).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView grid = popup.findViewById(R.id.avatr_recycler);
        // The RecyclerView lays out its rows only once the main looper runs, and getChildAt would
        // find no rows before that.
        ShadowLooper.idleMainLooper();

        // Choosing the row at position 3 stores pick 3, maps it to R.mipmap.me1, marks the picture
        // as an avatar and closes the popup.
        grid.getChildAt(3).findViewById(R.id.image).performClick();
        assertEquals(3, PreferenceManager.getPick());
        assertEquals(R.mipmap.me1, PreferenceManager.getProfilePic());
        assertEquals("", PreferenceManager.getUserPicture());
        assertTrue(PreferenceManager.isAvatarPic());
        assertFalse(popup.isShowing());
        // Confirms the ImageView was set from the same resource id that was stored, not just that
        // some drawable is shown.
        assertEquals(R.mipmap.me1, shadowOf(profile.profileImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGalleryPictureIsCroppedSquareAndStored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A 60 × 40 PNG in the cache dir gives a non-square source, so the crop result can be told
        // apart from the original.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Profile profile = openFromDashboard();
        profile.findViewById(R.id.change_profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_gallery).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked file's Uri is fed back as the gallery result, and Profile reacts by starting
        // the crop activity.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = shadowOf(profile).getNextStartedActivity();
        // CropImage finishes with RESULT_OK during setup, and its result intent is handed back to
        // Profile as the crop result.
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(profile).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        String stored = PreferenceManager.getUserPicture();
        Bitmap cropped = BitmapFactory.decodeFile(stored);
        // The square is cut to the shorter side, so 60 × 40 becomes 40 × 40. The stored path now
        // points at that file, and the avatar flag is cleared.
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertFalse(PreferenceManager.isAvatarPic());
    }
}
