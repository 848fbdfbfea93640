/*
 * Shows a three-column grid of game icons whose image URLs and app ids arrive as the "url" and
 * "cid" string lists in the launching intent's extras. onCreate sizes the views, reads both lists
 * and only then builds the adapter, which holds the same list objects and indexes them by
 * position. Each icon is loaded by Picasso, and a tap opens the store page for the id at the same
 * position. The close button finishes the activity with a slide-out animation.
 */
package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.utils.GameUtils;
import com.utils.SoundManager;

import java.util.ArrayList;
import java.util.Objects;

public class MoreGames extends BaseGameActivity {

    RecyclerView gameList;
    GridLayoutManager layoutManager;
    GamesAdapter adapter;
    SoundManager adManager;
    ProgressBar progressBar;
    ArrayList<String> gameUrls, gameIds;
    private final GameUtils scaler = GameUtils.getInstance();


    private void initViews() {
        gameList = findViewById(R.id.recycler);
        ImageView close = findViewById(R.id.close);
        TextView store = findViewById(R.id.txt_title);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) close.getLayoutParams();
        // Sizes scale from a 1280-unit design height: with designHeight 1920 the width is 1920 *
        // 84 / 1280 = 126 px. Multiplying before dividing keeps integer rounding to one step.
        params.width = scaler.designHeight * 84 / 1280;
        params.height = scaler.designHeight * 83 / 1280;
        params.rightMargin = scaler.designHeight * 20 / 1280;
        // The top margin alone scales from the 720-unit design width, so designWidth 1080 gives 15
        // px.
        params.topMargin = scaler.designWidth * 10 / 720;

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) store.getLayoutParams();
        params1.height = scaler.designWidth * 100 / 720;


        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) gameList.getLayoutParams();
        // The grid takes 610 of every 720 design-width units, e.g. 915 px when designWidth is
        // 1080.
        params3.height = scaler.designWidth * 610 / 720;


        store.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleDp(40.0F));
        store.setTypeface(scaler.typeface,Typeface.BOLD);

        close.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.to_lefttoright, R.anim.none);
        });
    }

    private void setupRecycler() {
        adapter = new GamesAdapter(gameUrls, gameIds);
        // Three icons per row, scrolling vertically.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        gameList.setLayoutManager(layoutManager);
        gameList.bringToFront();
        gameList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);

        adManager = SoundManager.getInstance(getApplicationContext());
        initViews();
        Bundle extras = getIntent().getExtras();
        // Starting this screen without extras throws here. Both lists must be present, and "cid"
        // needs at least as many entries as "url", since the item count comes from the URLs and
        // each tap reads the id at the same index.
        Objects.requireNonNull(extras);
        gameUrls = extras.getStringArrayList("url");
        gameIds = getIntent().getExtras().getStringArrayList("cid");
        setupRecycler();
    }



    public class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<String> imageUrls, appIds;

        GamesAdapter(ArrayList<String> urls, ArrayList<String> ids) {
            this.imageUrls = urls;
            this.appIds = ids;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moregames, parent, false);
            return new GameViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (holder instanceof GameViewHolder) {
                GameViewHolder holder1 = (GameViewHolder) holder;
                // The same mipmap shows while the image loads and stays if the load fails.
                RequestCreator creator = Picasso.get().load(imageUrls.get(position));
                creator.placeholder(R.mipmap.restoreimage);
                creator.error(R.mipmap.restoreimage);
                creator.into(holder1.icon);
                // The listener keeps the position it was bound with; a recycled holder gets a new
                // listener on its next bind.
                holder1.icon.setOnClickListener(view -> {
                    // Falls back to the web store page when no market app is installed
                    try {
                        adManager.playClickSound();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appIds.get(position))));
                    } catch (ActivityNotFoundException ignored) {
                        adManager.playClickSound();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appIds.get(position))));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The number of cells follows the URL list only.
            return imageUrls.size();
        }

        public class GameViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;


            GameViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.img_app);

                // The cast requires img_app to sit inside a ConstraintLayout in the item layout;
                // the icon is a square of 240 scaled width units.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) this.icon.getLayoutParams();
                params.width = params.height = GameUtils.scaleWidthToScreen(240);
                params.topMargin = GameUtils.scaleHeightToScreen(60);
                params.rightMargin = GameUtils.scaleWidthToScreen(40);
                params.leftMargin = GameUtils.scaleWidthToScreen(40);
            }
        }
    }
}
