/*
 * Follows the launch path with Robolectric. It reads the launcher activity from the package
 * manager, builds it with the launch intent, and builds each later screen from the intent the
 * previous screen started. Where a screen waits, the test idles the looper or runs tasks. Only the
 * first hop and the splash's finish are asserted; the rest is printed to stdout as an indented
 * tree of visible views.
 */
package com.quanetec.fmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does, from the manifest's launcher, and prints the screens that open:
 * the promoted apps after the splash, then, past Skip and Start, the categories from the radio API
 * stand-in.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherSplashOpensThePromotedAppsAndFinishes() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName turns the manifest's component name into a class Robolectric can build,
        // and asSubclass fails if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent opened = nextStarted();
        assertEquals(skip.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity promoted = Robolectric.buildActivity(skip.class, opened).setup().get();
        print(promoted);
        promoted.findViewById(R.id.skip).performClick();
        Activity start = Robolectric.buildActivity(GF_StartActivity.class, nextStarted()).setup().get();
        // Idles 3 s, as createTables does, so the start screen's delayed work is done before Start
        // is pressed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        start.findViewById(R.id.start).performClick();
        Activity categories = Robolectric.buildActivity(GF_MainActivity.class, nextStarted()).setup().get();
        // Lets the category download finish, so the printed grid is filled.
        runTasks();
        print(categories);
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have NO_ID, which is -1, so only positive resource ids are printed,
        // by their entry name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons and EditTexts are TextViews too, so their text is printed as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Recurses into each child, one indent level deeper, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
