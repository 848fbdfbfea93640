/*
 * Turns seek bar movement into the table's boot value. Each progress step is multiplied by the
 * table's incrementValue, and the result is stored on the table, shown formatted in its bet text
 * and saved through PreferenceManager. Touching the bar while stored chips are under 500 makes the
 * table show its out-of-chips dialog.
 */
package com.welritia.bluffoffline;

import android.util.Log;
import android.widget.SeekBar;

import com.utils.GameUtils;
import com.utils.Logger;
import com.utils.PreferenceManager;

class BootValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Private_table table;

    BootValueSeekListener(Private_table private_table) {
        this.table = private_table;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.logPrimary("******************* SEEK BAR   " + seekBar.getProgress());
        // Progress 0 is raised to 1, so the boot value is never below one increment; with
        // incrementValue 100, a drag to 0 gives 100 rather than 0.
        if (progress == 0) {
            seekBar.setProgress(1);
            progress = 1;
        }
        // For example, progress 5 with incrementValue 200 gives a boot value of 1000.
        long chipsSet = progress * this.table.incrementValue;
        Log.e("ppp", "onProgressChanged: incValue =--> " + this.table.incrementValue);
        Log.e("PrivateTableTest", "  ChipsSet : " + chipsSet + "  Progress : " + progress + "  incVAlue : " + this.table.incrementValue);
        this.table.bootValue = chipsSet;
        this.table.betAmountText.setText(GameUtils.amountFormatter.format(this.table.bootValue) + "");
        // The saved value is cast to int, so a boot value outside int range is not stored as it
        // is.
        PreferenceManager.setValue((int) this.table.bootValue);
        Log.e("ppp", "calcaluteBootValue: 222 [][][][] -->  myData.bootValue-> " + this.table.scaler.maxChips);
        Logger.logPrimary(">> Morgan >>peogress8:: " + progress + " >> bet >> " + PreferenceManager.getValue() + "    bootValur:: " + this.table.bootValue);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.logPrimary("******************* SEEK BAR   start tracking");
        // The check runs only when a drag starts, not on each progress change.
        if (PreferenceManager.getChips() < 500) {
            this.table.showOutOfChipsDialog();
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.logPrimary("******************* SEEK BAR   stop tracking");
    }
}
