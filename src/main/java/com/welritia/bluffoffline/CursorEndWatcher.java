/*
 * Keeps the cursor of the profile's name field at the end of its text by moving the selection
 * there both before and after each edit.
 */
package com.welritia.bluffoffline;

import android.text.Editable;
import android.text.TextWatcher;

class CursorEndWatcher implements TextWatcher {
    final Profile profile;

    CursorEndWatcher(Profile profile) {
        this.profile = profile;
    }

    public void afterTextChanged(Editable editable) {
        this.profile.nameEdit.setSelection(this.profile.nameEdit.getText().length());
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        this.profile.nameEdit.setSelection(this.profile.nameEdit.getText().length());
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
