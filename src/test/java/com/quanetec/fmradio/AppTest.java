package com.quanetec.fmradio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

import radioapi.RadioApiServer;

/**
 * What the screens' tests share: the radio API stand-in on a loopback port, AsyncTasks held until
 * runTasks(), and the app's own way to its database tables (the start screen, 3 s after it opens).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static because one server serves every test of a class and is started once before them.
     */
    static RadioApiServer api;
    /**
     * JUnit builds a new instance per test, so each test gets its own executor.
     */
    final PausedExecutorService background = new PausedExecutorService();
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startApi() throws Exception {
        api = RadioApiServer.start();
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Before
    public void holdTasks() {
        // AsyncTasks queue here instead of running, until runTasks() runs them.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void endTasks() {
        background.shutdown();
    }

    /** Runs the held AsyncTasks and what they post, and what those start in turn. */
    void runTasks() {
        // Three rounds: a task's result, posted to the main looper, may start another task, which
        // runs in the next round; deeper chains stay queued.
        for (int i = 0; i < 3; i++) {
            background.runAll();
            shadowOf(getMainLooper()).idle();
        }
    }

    <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        runTasks();
        return activity;
    }

    SQLiteDatabase createTables() {
        open(GF_StartActivity.class);
        // The start screen acts after 3 s of looper time; the intent it starts is then dropped so
        // tests see only their own.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        nextStarted();
        // Mode 0 is Context.MODE_PRIVATE.
        return app.openOrCreateDatabase("radio", 0, null);
    }

    /** The names that the grid's cells show, in order. */
    static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes each cell fresh, so the text is what getView writes, not
            // what a recycled cell held.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.name);
            names.append(i == 0 ? "" : ",").append(name.getText());
        }
        return names.toString();
    }

    String nextScreen() {
        return nextStarted().getComponent().getClassName();
    }

    Notification notification() {
        // The playback notification is read under id 0.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    /**
     * Presses a button of the playback notification. Its broadcast reaches MediaReceiver, whose
     * controller hands the key to the session through the system; Robolectric does not carry a
     * controller's call to a session, so the system's half is done here with the same intent.
     */
    void press(Notification.Action action, MediaSessionCompat session) throws Exception {
        Intent button = shadowOf(action.actionIntent).getSavedIntent();
        // Fails early if the button no longer targets MediaReceiver.
        assertEquals(ActivityRadio.MediaReceiver.class.getName(), button.getComponent().getClassName());
        action.actionIntent.send();
        new MediaSession.CallbackStub((MediaSession) session.getMediaSession())
                .onMediaButtonFromController(app.getPackageName(), 0, 0, button);
        // One second of looper time lets the session callback and the notification update run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    Intent nextStarted() {
        // Each call consumes one started intent; null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }
}
