/*
 * Screen that lists either quests or achievements in a single-column grid, chosen by a boolean
 * intent extra under GameUtils.questKey. onCreate loads the layout, builds QuestData and
 * AchievementData, binds the views and creates the shared handler, then fills the grid. Each list
 * builder copies every item's fields from its data object into parallel arrays and passes them to
 * QuestAchievementAdapter. Other code can post message 3052 to the static handler to close the
 * screen, or 5550 to collect a video reward and then close it.
 */
package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.utils.FontManager;
import com.utils.GameUtils;
import com.utils.SoundManager;

public class ActivityQuestAchivement extends BaseGameActivity implements View.OnClickListener {

    Button closeButton;
    TextView tvTitle;

    GridView gridView;

    QuestData questData;
    AchievementData achievementData;

    int designWidth, designHeight;
    long[] chips;
    FontManager font;
    boolean questFlag;
    GameUtils game;
    private GameUtils gameInstance = GameUtils.getInstance();

    QuestAchievementAdapter listAdapter;

    SoundManager adManager;

    /**
     * Public and static, and replaced on every onCreate, so it always targets the most recently
     * created screen and its listAdapter.
     */
    public static Handler handler;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        // Set right after finish so that leaving with the back key uses these two animations
        // instead of the default ones.
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // The close button plays the click sound and finishes without the custom transition
            // that the back key uses.
            adManager.playClickSound();
            finish();

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.questdialognew);
        game = GameUtils.getInstance();
        questData = new QuestData(this);
        achievementData = new AchievementData(this);

        designWidth = game.designWidth;
        designHeight = game.designHeight;
        adManager = SoundManager.getInstance(getApplicationContext());
        font = new FontManager(getApplicationContext());
        game.typeface = FontManager.typeface;
        // Must run before the list setup, because setQuestList and setAchievementsList use
        // gridView and tvTitle.
        findViews();

        createHandler();
        // If the extra is missing, the flag defaults to false and the achievement list is shown.
        questFlag = getIntent().getBooleanExtra(GameUtils.questKey, false);
        if (questFlag) {
            setQuestList();

            tvTitle.setText("Quest");

        } else {
            setAchievementsList();

            tvTitle.setText("Achievement");

        }
    }

    private void findViews() {

        gridView = (GridView) findViewById(R.id.questdata);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setTypeface(FontManager.typeface, Typeface.BOLD);

        closeButton = (Button) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
    }

    private void createHandler() {
        // The Handler is bound to the thread running onCreate, so its messages run only after
        // onCreate returns, when listAdapter has been set. Other codes are ignored. Returning
        // false lets the Handler's own handleMessage run as well.
        handler = new Handler(message -> {
            if (message.what == 3052) {
                finish();
            } else if (message.what == 5550) {
                listAdapter.collectVideoReward();

                finish();

            }
            return false;
        });
    }

    private void setQuestList() {

        // All arrays are sized to the item count. The data getters are 1-based, so slot 0 holds
        // entry 1, and levelCount stores 1..n.
        chips = new long[questData.items.length()];
        String[] levelNo = new String[questData.items.length()];
        String[] name = new String[questData.items.length()];
        String[] key = new String[questData.items.length()];
        int[] levelCount = new int[questData.items.length()];
        int[] progressCount = new int[questData.items.length()];
        int[] completeCount = new int[questData.items.length()];
        boolean[] isRedeemed = new boolean[questData.items.length()];
        boolean[] watchVideo = new boolean[questData.items.length()];

        for (int i = 0; i < questData.items.length(); i++) {

            chips[i] = questData.getChips((i + 1));
            levelNo[i] = questData.getLevelNo((i + 1));
            name[i] = questData.getName((i + 1));
            key[i] = questData.getKey((i + 1));
            levelCount[i] = (i + 1);
            progressCount[i] = questData.getProgressCount((i + 1));
            completeCount[i] = questData.getCompleteCount((i + 1));
            isRedeemed[i] = questData.isRedeemed((i + 1));
            watchVideo[i] = questData.isWatchVideo((i + 1));
        }
        // The true flag puts the adapter in quest mode.
        listAdapter = new QuestAchievementAdapter(chips, levelNo, levelCount,
                progressCount, completeCount, isRedeemed, this, true, watchVideo, key);

        listAdapter.notifyDataSetChanged();
        gridView.setNumColumns(1);

        gridView.setAdapter(listAdapter);
    }

    /**
     * Mirrors setQuestList but reads AchievementData and passes false for the mode flag.
     */
    private void setAchievementsList() {

        chips = new long[achievementData.items.length()];
        String[] levelNo = new String[achievementData.items.length()];
        String[] name = new String[achievementData.items.length()];
        String[] key = new String[achievementData.items.length()];
        int[] levelCount = new int[achievementData.items.length()];
        int[] progressCount = new int[achievementData.items.length()];
        int[] completeCount = new int[achievementData.items.length()];
        boolean[] isRedeemed = new boolean[achievementData.items.length()];
        boolean[] watchVideo = new boolean[achievementData.items.length()];

        for (int i = 0; i < achievementData.items.length(); i++) {

            chips[i] = achievementData.getChips((i + 1));
            levelNo[i] = achievementData.getLevelNo((i + 1));
            name[i] = achievementData.getName((i + 1));
            key[i] = achievementData.getKey((i + 1));
            levelCount[i] = (i + 1);
            progressCount[i] = achievementData.getProgressCount((i + 1));
            completeCount[i] = achievementData.getCompleteCount((i + 1));
            isRedeemed[i] = achievementData.isRedeemed((i + 1));
            watchVideo[i] = achievementData.isWatchVideo((i + 1));
        }
        listAdapter = new QuestAchievementAdapter(chips, levelNo, levelCount,
                progressCount, completeCount, isRedeemed, this, false, watchVideo, key);

        listAdapter.notifyDataSetChanged();
        gridView.setNumColumns(1);

        gridView.setAdapter(listAdapter);
    }
}
