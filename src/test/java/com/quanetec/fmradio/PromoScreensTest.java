/*
 * Tests the screens around the radio: the splash's update and install dialogs, the skip screen and
 * the exit page that list promoted apps, and the start screen's buttons. Before each test, the
 * list that getMoreApps returns is cleared and given two entries, so those screens show just Radio
 * Clock and Weather. Each test taps views and reads the next started intent to see where the tap
 * leads.
 */
package com.quanetec.fmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.ExitPage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdManager;
import unnamed.MoreApp;

public class PromoScreensTest extends AppTest {

    @Before
    public void promoteTwoApps() {
        List<MoreApp> apps = AdManager.getInstance(app).getMoreApps();
        apps.clear();
        apps.add(new MoreApp("1", "clock.png", "Radio Clock", "org.example.clock"));
        apps.add(new MoreApp("2", "weather.png", "Weather", "org.example.weather"));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void splashDialogsCannotBeCancelledAndOpenTheirLink() {
        GF_Splash splash = open(GF_Splash.class);
        // Discards the intent that the splash starts when it opens, so the later reads see only
        // the dialogs' links.
        nextStarted();
        splash.showUpdateDialog("https://example.org/update");
        Dialog update = ShadowDialog.getLatestDialog();
        // Neither dialog can be cancelled. The update dialog hides the description, while the
        // install dialog shows it.
        assertFalse(shadowOf(update).isCancelable());
        assertEquals("Update Now", text(update.getWindow().getDecorView(), R.id.update));
        assertEquals(View.GONE, update.findViewById(R.id.txt_decription).getVisibility());
        update.findViewById(R.id.update).performClick();
        // The dialog's button opens exactly the URL that was passed in.
        assertEquals("https://example.org/update", nextStarted().getDataString());

        splash.showInstallDialog("https://example.org/install");
        Dialog install = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(install).isCancelable());
        assertEquals("Install Now", text(install.getWindow().getDecorView(), R.id.update));
        assertEquals(View.VISIBLE, install.findViewById(R.id.txt_decription).getVisibility());
        install.findViewById(R.id.update).performClick();
        assertEquals("https://example.org/install", nextStarted().getDataString());
    }

    @Test
    public void skipShowsThePromotedAppsAndGoesOnToTheStartScreen() {
        skip screen = open(skip.class);
        RecyclerView grid = screen.findViewById(R.id.recyclerSkip);
        // The promoted apps sit in three columns, one child per app, in list order.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getChildCount());
        assertEquals("Weather", text(grid.getChildAt(1), R.id.name));
        grid.getChildAt(1).performClick();
        // A tap opens the store details page for that entry's package name.
        assertEquals("https://play.google.com/store/apps/details?id=org.example.weather", nextStarted().getDataString());

        // Skip starts the start screen and finishes this one.
        screen.findViewById(R.id.skip).performClick();
        assertEquals(GF_StartActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());

        skip other = open(skip.class);
        // Back on a fresh skip screen finishes it without starting anything, so nextStarted
        // returns null.
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void startScreenMakesTheTablesAndOpensEachPage() {
        GF_StartActivity start = open(GF_StartActivity.class);
        // After 3 s both tables exist; the query counts their names in sqlite_master, so 2 means
        // radio and favor are both there.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, DatabaseUtils.longForQuery(app.openOrCreateDatabase("radio", 0, null),
                "SELECT count(*) FROM sqlite_master WHERE name IN (?, ?)", new String[]{"radio", "favor"}));

        start.findViewById(R.id.start).performClick();
        assertEquals(GF_MainActivity.class.getName(), nextScreen());
        start.findViewById(R.id.share).performClick();
        // Share opens a chooser, whose wrapped intent carries the app's name and store link as
        // text.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("FM Radio :\nhttps://play.google.com/store/apps/details?id=com.quanetec.fmradio",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        start.findViewById(R.id.moreapp).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        start.findViewById(R.id.privacy).performClick();
        assertEquals("https://privacy-policy.example/", nextStarted().getDataString());
        // Back on the start screen opens ExitPage.
        start.onBackPressed();
        assertEquals(ExitPage.class.getName(), nextScreen());
    }

    @Test
    public void exitPageShowsThePromotedAppsAndLeavesOrGoesBack() {
        ExitPage exit = open(ExitPage.class);
        RecyclerView grid = exit.findViewById(R.id.recyclerSkip);
        assertEquals("Radio Clock", text(grid.getChildAt(0), R.id.name));
        // No goes back to the start screen without finishing the exit page; Yes finishes it.
        exit.findViewById(R.id.no).performClick();
        assertEquals(GF_StartActivity.class.getName(), nextScreen());
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
