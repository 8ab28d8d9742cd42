package com.quanetec.fmradio;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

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
    static RadioApiServer api;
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
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void endTasks() {
        background.shutdown();
    }

    /** Runs the held AsyncTasks and what they post, and what those start in turn. */
    void runTasks() {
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
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        nextStarted();
        return app.openOrCreateDatabase("radio", 0, null);
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
