/*
 * Opens the more-games list from the dashboard and lays out its RecyclerView by hand so the first
 * row exists. It then taps that row's icon twice. The first tap must open the market: link. The
 * second runs with Robolectric checking that a started intent can be resolved, and only a browser
 * registered for the https store page, so that page must open instead.
 */
package com.welritia.bluffoffline;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

    @Test
    public void aTapOpensTheStorePageMarketFirst() {
        // Registering Picasso's provider gives Picasso a context, which the list's image loading
        // needs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        DashBoardScreen dashboard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
        dashboard.findViewById(R.id.btn_more_games).performClick();
        MoreGames moreGames = Robolectric.buildActivity(MoreGames.class,
                Shadows.shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = moreGames.findViewById(R.id.recycler);
        // A RecyclerView creates no rows until it is measured and laid out. An exact 1280 by 720
        // size gives it room for at least the first row, read by getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        View icon = list.getChildAt(0).findViewById(R.id.img_app);

        icon.performClick();
        Intent store = Shadows.shadowOf(moreGames).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.game1"), store.getData());

        // no market app: the web store page
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Shadows.shadowOf(moreGames.getPackageManager()).addResolveInfoForIntent(web, browser);
        icon.performClick();
        // The same tap must now start the web page's intent, the one the browser was registered
        // for.
        assertEquals(web.getData(), Shadows.shadowOf(moreGames).getNextStartedActivity().getData());
    }
}
