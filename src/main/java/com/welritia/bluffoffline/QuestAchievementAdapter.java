/*
 * Draws quest or achievement rows from parallel arrays handed over by ActivityQuestAchivement,
 * where index i of each array describes row i. getView sets each row's texts, picks its button
 * label and whether the button is enabled, and sends a click to claim, showVideo or showShareList.
 * claim credits chips through PreferenceManager, counts the claim in the QuestData picked by the
 * quest flag and marks the row redeemed. A share picked from the share list raises the stored
 * share counters and every share row's progress. getCount uses chips.length, so every other array
 * must be at least that long.
 */
package com.welritia.bluffoffline;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.GameUtils;
import com.utils.PreferenceManager;

import java.util.ArrayList;

/**
 * One row per quest or achievement: its line, progress, chips and a button. A complete row claims
 * its chips once, after the levels of its key before it; an incomplete watch-video row plays a
 * rewarded video and an incomplete share row opens the share list.
 */
public class QuestAchievementAdapter extends BaseAdapter {

    /**
     * The constructor keeps the caller's arrays, not copies, so writes to isRedeemed and
     * progressCount here are seen by whoever holds them.
     */
    private final long[] chips;
    private final String[] levelNo;
    private final int[] levelCount, progressCount, completeCount;
    private final boolean[] isRedeemed, watchVideo;
    private final String[] key;
    private final ActivityQuestAchivement screen;
    private final QuestData data;

    QuestAchievementAdapter(long[] chips, String[] levelNo, int[] levelCount, int[] progressCount, int[] completeCount,
                            boolean[] isRedeemed, ActivityQuestAchivement screen, boolean quest, boolean[] watchVideo, String[] key) {
        this.chips = chips;
        this.levelNo = levelNo;
        this.levelCount = levelCount;
        this.progressCount = progressCount;
        this.completeCount = completeCount;
        this.isRedeemed = isRedeemed;
        this.screen = screen;
        // The quest flag decides whose claim counters countClaim raises.
        this.data = quest ? screen.questData : screen.achievementData;
        this.watchVideo = watchVideo;
        this.key = key;
    }

    @Override
    public int getCount() {
        return chips.length;
    }

    @Override
    public Object getItem(int position) {
        return levelNo[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's levelCount entry, not its position.
        return levelCount[position];
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; every text, label and listener below is set again, so nothing
        // from its earlier row is left over.
        View row = convertView != null ? convertView : screen.getLayoutInflater().inflate(R.layout.quest_row, parent, false);
        // The row counts as complete once progress reaches the target; 3 of 3 and 4 of 3 are both
        // complete.
        boolean complete = progressCount[position] >= completeCount[position];
        ((TextView) row.findViewById(R.id.txt_level)).setText(levelNo[position]);
        ((TextView) row.findViewById(R.id.txt_progress)).setText(Math.min(progressCount[position], completeCount[position]) + "/" + completeCount[position]);
        ((TextView) row.findViewById(R.id.txt_reward)).setText(GameUtils.formatAmount(chips[position]));
        Button button = row.findViewById(R.id.btn_claim);
        // Label order: redeemed rows show collected; complete rows, and rows with neither a video
        // nor a share action, show claim; otherwise watch or share. An incomplete won row
        // therefore shows claim but stays disabled.
        if (isRedeemed[position]) {
            button.setText(R.string.quest_collected);
        } else if (complete || !(watchVideo[position] || "share".equals(key[position]))) {
            button.setText(R.string.quest_claim);
        } else {
            button.setText(watchVideo[position] ? R.string.quest_watch : R.string.quest_share);
        }
        // Enabled when claimable now, or when the row is still incomplete and offers a video or a
        // share. A complete row whose earlier level of the same key is unclaimed stays disabled.
        button.setEnabled(canClaim(position) || !complete && (watchVideo[position] || "share".equals(key[position])));
        button.setOnClickListener(v -> {
            // The click reads progress when it happens rather than the state the row was drawn
            // with.
            if (progressCount[position] >= completeCount[position]) {
                claim(position);
            } else if (watchVideo[position]) {
                showVideo();
            } else if ("share".equals(key[position])) {
                showShareList();
            }
        });
        return row;
    }

    /**
     * A row is claimable only if it is complete, not yet redeemed, and the nearest earlier row
     * with the same key is redeemed. With keys won, won, share, row 1 waits for row 0, while row 2
     * has no earlier share row and passes.
     */
    private boolean canClaim(int position) {
        if (isRedeemed[position] || progressCount[position] < completeCount[position]) return false;
        for (int i = position - 1; i >= 0; i--) {
            if (key[i].equals(key[position])) return isRedeemed[i];
        }
        return true;
    }

    private void claim(int position) {
        // Checked again so a stale or repeated click cannot pay twice.
        if (!canClaim(position)) return;
        screen.adManager.playClickSound();
        data.countClaim(key[position]);
        // Marked before the redraw so the row shows collected and the next level of its key can be
        // enabled.
        isRedeemed[position] = true;
        PreferenceManager.setChips(PreferenceManager.getChips() + chips[position]);
        Toast.makeText(screen, screen.getString(R.string.quest_chips_added, GameUtils.formatAmount(chips[position])), Toast.LENGTH_SHORT).show();
        notifyDataSetChanged();
    }

    private void showVideo() {
        // When no rewarded video is loaded, only a toast is shown. Progress from a watched video
        // arrives later through collectVideoReward.
        if (DashBoardScreen.rewardedAd != null && DashBoardScreen.rewardedAd.isLoaded()) {
            DashBoardScreen.rewardedAd.show();
        } else {
            Toast.makeText(screen, R.string.quest_no_video, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A video from a watch-video row was watched to the end (ActivityQuestAchivement message 5550):
     * it counts for today and for good.
     */
    public void collectVideoReward() {
        PreferenceManager.setQuestWatchvideo(PreferenceManager.getQuestWatchvideo() + 1);
        PreferenceManager.setQuestWatchvideoToday(PreferenceManager.getQuestWatchvideoToday() + 1);
    }

    /**
     * Lists the installed apps named in GameUtils.shareTargets; picking one shares the game's store
     * page with it and counts a share for today and for good.
     */
    private void showShareList() {
        // The shared text is built from the package name, so it follows whatever package the app
        // is installed under.
        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, screen.getString(R.string.quest_share_text, screen.getPackageName()));
        PackageManager packageManager = screen.getPackageManager();
        final ArrayList<ResolveInfo> apps = new ArrayList<>();
        // Only apps whose label equals a name in shareTargets, ignoring case, are kept. If none
        // match, the dialog lists nothing.
        for (ResolveInfo app : packageManager.queryIntentActivities(send, 0)) {
            String label = app.activityInfo.applicationInfo.loadLabel(packageManager).toString();
            for (String target : GameUtils.getInstance().shareTargets) {
                if (label.equalsIgnoreCase(target)) {
                    apps.add(app);
                    break;
                }
            }
        }
        new AlertDialog.Builder(screen)
                .setAdapter(new ShareIntentAdapter(screen, R.layout.adaptershareintent, apps.toArray()), (dialog, which) -> {
                    // which indexes apps, because the adapter received the same list in the same
                    // order.
                    ResolveInfo app = apps.get(which);
                    send.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                    screen.startActivity(send);
                    // The share counts as soon as an app is picked, not when the share itself
                    // finishes. The rows' progress is raised in memory as well, so they update
                    // without reloading.
                    PreferenceManager.setQuestShare(PreferenceManager.getQuestShare() + 1);
                    PreferenceManager.setQuestShareToday(PreferenceManager.getQuestShareToday() + 1);
                    for (int i = 0; i < key.length; i++) {
                        if ("share".equals(key[i])) progressCount[i]++;
                    }
                    notifyDataSetChanged();
                })
                .show();
    }
}
