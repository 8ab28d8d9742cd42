/*
 * Tests the categories screen GF_MainActivity against the server that AppTest starts. It covers
 * the grid's contents, search filtering, the offline and failed-download paths, pull-to-refresh,
 * taps that set SelectedCategory, and the bar for a stored station. Each test starts from the
 * tables that createTables has the start screen make, held in db.
 */
package com.quanetec.fmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import unnamed.SelectedCategory;

public class CategoriesTest extends AppTest {
    SQLiteDatabase db;

    @Before
    public void tables() {
        db = createTables();
    }

    private static String names(GF_MainActivity main) {
        return names((GridView) main.findViewById(R.id.grid_radio));
    }

    @Test
    public void gridShowsTheServersCategories() {
        // The cell names are joined by commas in grid order, so both the set of categories and
        // their order count.
        assertEquals("News,Jazz Classics,Morocco Hits,Classical", names(open(GF_MainActivity.class)));
    }

    @Test
    public void searchFiltersFromTheFourthCharacter() {
        GF_MainActivity main = open(GF_MainActivity.class);
        EditText search = main.findViewById(R.id.search);
        // Three letters still leave the full list.
        search.setText("Cla");
        assertEquals("News,Jazz Classics,Morocco Hits,Classical", names(main));
        // From four letters on, the filter keeps the names that contain the text regardless of
        // case, so CLAS matches both Jazz Classics and Classical.
        search.setText("CLAS");
        assertEquals("Jazz Classics,Classical", names(main));
        search.setText("");
        assertEquals("News,Jazz Classics,Morocco Hits,Classical", names(main));
    }

    @Test
    public void noNetworkOrAFailedDownloadToastsNoConnection() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GF_MainActivity offline = open(GF_MainActivity.class);
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) offline.findViewById(R.id.grid_radio)).getAdapter());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        GF_MainActivity main = open(GF_MainActivity.class);
        ShadowToast.reset();
        String port = System.getProperty("http.proxyPort");
        // The socket is closed by the time its port is used, so the proxy port names a port with
        // nothing listening. The download then fails while the network still counts as connected.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        main.new LoadCategoriesTask().execute("http://www.radioapi.example/radioapi/api_sec.php?pak=com.example.radiofm");
        runTasks();
        // Puts the old proxy port back so that later requests in the same JVM reach the server
        // again.
        System.setProperty("http.proxyPort", port);
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        // The failed reload leaves the grid as the first load filled it.
        assertEquals("News,Jazz Classics,Morocco Hits,Classical", names(main));
    }

    @Test
    public void pullToRefreshReloadsWithoutDoubling() {
        GF_MainActivity main = open(GF_MainActivity.class);
        // Calls the listener directly in place of a swipe. The 3 s idle lets any delayed step run
        // before the held tasks.
        main.new RefreshListener().onRefresh();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        runTasks();
        ((EditText) main.findViewById(R.id.search)).setText("Jazz");
        // Exactly one match for Jazz, and the full list once the search is cleared, show that the
        // reload replaced the categories rather than adding a second copy.
        assertEquals("Jazz Classics", names(main));
        ((EditText) main.findViewById(R.id.search)).setText("");
        assertEquals("News,Jazz Classics,Morocco Hits,Classical", names(main));
    }

    @Test
    public void tapSelectsTheShownCategoryAndOpensItsStations() {
        GF_MainActivity main = open(GF_MainActivity.class);
        GridView grid = main.findViewById(R.id.grid_radio);
        // The grid is unfiltered, so position 0 is News, whose id is 1.
        grid.performItemClick(null, 0, 0);
        assertEquals(ActivityRadio.class.getName(), nextScreen());
        assertEquals(1, SelectedCategory.id);

        ((EditText) main.findViewById(R.id.search)).setText("Classic");
        // With Classic typed, position 1 is the second filtered cell. The selection takes id 4 and
        // the name Classical from the filtered list, not from the unfiltered position 1.
        grid.performItemClick(null, 1, 1);
        assertEquals(ActivityRadio.class.getName(), nextScreen());
        assertEquals(4, SelectedCategory.id);
        assertEquals("Classical", SelectedCategory.name);

        main.findViewById(R.id.fav).performClick();
        assertEquals(GF_Favorite.class.getName(), nextScreen());
    }

    @Test
    public void barShowsTheLastStationAndStopForgetsIt() {
        // A row in the radio table makes the screen show the bar with that station's name as soon
        // as it opens.
        db.execSQL("INSERT INTO radio (image,name,url) VALUES (?,?,?)", new Object[]{"city_news.png", "City News", "http://stream.radioserver.example/city-news"});
        GF_MainActivity main = open(GF_MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_bar).getVisibility());
        assertEquals("City News", ((TextView) main.findViewById(R.id.main_bar_station)).getText().toString());

        // The pause button stops the player, hides the bar and empties the radio table.
        main.findViewById(R.id.main_pause).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.main_bar).getVisibility());
        assertFalse(GF_MainActivity.player.isPlaying());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "radio"));
    }
}
