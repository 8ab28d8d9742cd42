/*
 * Tests the stations screen ActivityRadio for the category with id 2, which is set in
 * SelectedCategory before each test. The tests cover the grid and its reload, playing a tapped
 * station, the rule that a tap while something plays only toasts, adding and removing a favourite,
 * the notification's Pause/Play action, and resuming the station stored in the radio table.
 */
package com.quanetec.fmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.SelectedCategory;
import unnamed.StreamPlayer;

public class StationsTest extends AppTest {
    SQLiteDatabase db;

    @Before
    public void pickJazz() {
        db = createTables();
        // Only the id is set; the screen uses it to ask for that category's stations.
        SelectedCategory.id = 2;
    }

    @Test
    public void showsTheSelectedCategorysStationsAndReloadsThem() {
        ActivityRadio radio = open(ActivityRadio.class);
        GridView grid = radio.findViewById(R.id.grid_radio);
        assertEquals("Blue Note FM,Smooth Jazz,Swing Time", names(grid));

        radio.new RefreshListener().onRefresh();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        runTasks();
        // The same three names after the refresh show that the reload replaced the list rather
        // than appending to it.
        assertEquals("Blue Note FM,Smooth Jazz,Swing Time", names(grid));
    }

    @Test
    public void tapPlaysAndStoresTheStationOnlyWhileNothingPlays() {
        ActivityRadio radio = open(ActivityRadio.class);
        GridView grid = radio.findViewById(R.id.grid_radio);
        // Position 1 is Smooth Jazz. Playing it shows the bar with its name and stores it in the
        // radio table.
        grid.performItemClick(null, 1, 1);
        runTasks();
        assertTrue(ActivityRadio.player.isPlaying());
        assertEquals(View.VISIBLE, radio.findViewById(R.id.main_bar).getVisibility());
        assertEquals("Smooth Jazz", ((TextView) radio.findViewById(R.id.main_bar_station)).getText().toString());
        assertEquals("Smooth Jazz", DatabaseUtils.stringForQuery(db, "SELECT name FROM radio", null));

        // While a station plays, another tap only toasts, and the radio table still holds the one
        // row, Smooth Jazz.
        grid.performItemClick(null, 2, 2);
        runTasks();
        assertEquals("Please First Stop Radio", ShadowToast.getTextOfLatestToast());
        assertEquals("Smooth Jazz", DatabaseUtils.stringForQuery(db, "SELECT group_concat(name) FROM radio", null));

        // The list's pause button stops the player, hides the bar and empties the radio table.
        radio.findViewById(R.id.main_pause_list).performClick();
        runTasks();
        assertFalse(ActivityRadio.player.isPlaying());
        assertEquals(View.GONE, radio.findViewById(R.id.main_bar).getVisibility());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "radio"));
    }

    @Test
    public void heartAddsTheFavouriteOnceAndThenRemovesIt() {
        ActivityRadio radio = open(ActivityRadio.class);
        ((GridView) radio.findViewById(R.id.grid_radio)).performItemClick(null, 0, 0);
        runTasks();
        // The first heart stores the playing station with its category's name; group_concat shows
        // a single row. The second heart removes it.
        radio.findViewById(R.id.favo).performClick();
        assertEquals("Blue Note FM", DatabaseUtils.stringForQuery(db, "SELECT group_concat(name) FROM favor", null));
        assertEquals("Jazz Classics", DatabaseUtils.stringForQuery(db, "SELECT cat FROM favor", null));
        radio.findViewById(R.id.favo).performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favor"));
    }

    @Test
    public void notificationAndMediaButtonsFollowAndDriveThePlayer() throws Exception {
        ActivityRadio radio = open(ActivityRadio.class);
        ((GridView) radio.findViewById(R.id.grid_radio)).performItemClick(null, 0, 0);
        runTasks();
        // Action 0 is Restart, and action 1 toggles playback. Its title names the next step, so it
        // follows the player's state after each press.
        assertEquals("Restart", notification().actions[0].title);
        assertEquals("Pause", notification().actions[1].title);

        press(notification().actions[1], ActivityRadio.mediaSession);
        assertFalse(ActivityRadio.player.isPlaying());
        assertEquals("Play", notification().actions[1].title);

        press(notification().actions[1], ActivityRadio.mediaSession);
        assertTrue(ActivityRadio.player.isPlaying());
        assertEquals("Pause", notification().actions[1].title);
    }

    @Test
    public void resumePlaysTheStoredStationAndBackPauses() {
        // The stored row makes the screen start this station on its own. The screen is built
        // through a controller so the test can drive pause and resume.
        db.execSQL("INSERT INTO radio (image,name,url) VALUES (?,?,?)", new Object[]{"casa_hits.png", "Casa Hits", "http://stream.radioserver.example/casa-hits"});
        ActivityController<ActivityRadio> screen = Robolectric.buildActivity(ActivityRadio.class).setup();
        runTasks();
        ActivityRadio radio = screen.get();
        assertEquals("Casa Hits", ((TextView) radio.findViewById(R.id.main_bar_station)).getText().toString());
        StreamPlayer first = ActivityRadio.player;
        assertTrue(first.isPlaying());

        // Pause followed by resume replaces the player: the first one stops, and the static field
        // now holds one that plays.
        screen.pause().resume();
        runTasks();
        assertFalse(first.isPlaying());
        assertTrue(ActivityRadio.player.isPlaying());

        // Back pauses playback.
        radio.onBackPressed();
        assertFalse(ActivityRadio.player.isPlaying());
    }
}
