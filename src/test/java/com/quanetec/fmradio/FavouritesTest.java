/*
 * Tests the favourites screen GF_Favorite. Before each test, two rows are put into the favor
 * table: City News, then Swing Time. The tests cover grid order, playing a tapped favourite and
 * recording it in the radio table, the heart removing the playing favourite, the notification's
 * Restart action, and back.
 */
package com.quanetec.fmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.StreamPlayer;

public class FavouritesTest extends AppTest {
    SQLiteDatabase db;

    @Before
    public void twoFavourites() {
        db = createTables();
        String add = "INSERT INTO favor (image,name,url,cat) VALUES (?,?,?,?)";
        db.execSQL(add, new Object[]{"city_news.png", "City News", "http://stream.radioserver.example/city-news", "News"});
        db.execSQL(add, new Object[]{"swing_time.png", "Swing Time", "http://stream.radioserver.example/swing-time", "Jazz Classics"});
    }

    @Test
    public void listsNewestFirstAndATapPlaysAndStores() {
        GF_Favorite favourites = open(GF_Favorite.class);
        GridView grid = favourites.findViewById(R.id.grid_radio);
        // Newest first: Swing Time, inserted last, is shown first.
        assertEquals("Swing Time,City News", names(grid));

        // Position 1 is City News.
        grid.performItemClick(null, 1, 1);
        runTasks();
        assertTrue(GF_Favorite.player.isPlaying());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.main_bar).getVisibility());
        // group_concat over every row returning one name shows that the radio table holds a single
        // row.
        assertEquals("City News", DatabaseUtils.stringForQuery(db, "SELECT group_concat(name) FROM radio", null));

        favourites.findViewById(R.id.main_pause_fav).performClick();
        assertFalse(GF_Favorite.player.isPlaying());
        assertEquals(View.GONE, favourites.findViewById(R.id.main_bar).getVisibility());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "radio"));
    }

    @Test
    public void heartRemovesThePlayingFavouriteAndReloads() {
        GF_Favorite favourites = open(GF_Favorite.class);
        GridView grid = favourites.findViewById(R.id.grid_radio);
        // Position 0 is Swing Time. Its player is kept in first so the test can later check that
        // removing the favourite stopped it.
        grid.performItemClick(null, 0, 0);
        runTasks();
        StreamPlayer first = GF_Favorite.player;
        favourites.findViewById(R.id.favo).performClick();
        runTasks();
        // Only City News is left. The old player has stopped, while the static field now holds a
        // player that plays, and favor keeps one row.
        assertEquals("City News", names(grid));
        assertFalse(first.isPlaying());
        assertTrue(GF_Favorite.player.isPlaying());
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "favor"));
    }

    @Test
    public void restartSeeksToTheStartAndBackPauses() throws Exception {
        GF_Favorite favourites = open(GF_Favorite.class);
        ((GridView) favourites.findViewById(R.id.grid_radio)).performItemClick(null, 0, 0);
        runTasks();
        // Advancing the main looper 10 seconds carries playback to at least 10000 ms. Restart must
        // then seek back below that and keep playing.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(GF_Favorite.player.getCurrentPosition() >= 10000);
        assertEquals("Restart", notification().actions[0].title);

        press(notification().actions[0], GF_Favorite.mediaSession);
        assertTrue(GF_Favorite.player.getCurrentPosition() < 10000);
        assertTrue(GF_Favorite.player.isPlaying());

        // Back pauses playback.
        favourites.onBackPressed();
        assertFalse(GF_Favorite.player.isPlaying());
    }
}
