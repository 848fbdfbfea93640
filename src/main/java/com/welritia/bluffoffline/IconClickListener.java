/*
 * Handles a tap on one avatar in the profile's picker. It plays the click sound and shows the
 * avatar at its index in the profile image. It records that index and the avatar's resource id in
 * PreferenceManager, sets the avatar flag, clears the stored user picture and closes the popup.
 */
package com.welritia.bluffoffline;

import android.view.View;

import com.utils.PreferenceManager;

class IconClickListener implements View.OnClickListener {
    final Profile.AvatarAdapter adapter;
    final int index;

    IconClickListener(Profile.AvatarAdapter avatarAdapter, int i) {
        this.adapter = avatarAdapter;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        this.adapter.profile.soundPlayer.play();
        this.adapter.profile.profileImage.setImageResource(this.adapter.avatarIds.get(this.index));
        PreferenceManager.setPick(this.index);
        PreferenceManager.setAvatarPic(true);
        PreferenceManager.setUserPicture("");
        PreferenceManager.setProfilePic(this.adapter.avatarIds.get(index));
        this.adapter.profile.avatarPopupDialog.dismiss();
    }
}
