/*
 * Home menu shown after the skip screen. A native ad fills one container, and three seconds after
 * onCreate the "radio" and "favor" tables are created if absent. The tables are then closed again
 * for GF_MainActivity and other screens to use. Start goes to GF_MainActivity after an
 * interstitial, share sends the store link, and two buttons open web pages. Back shows an
 * interstitial and then ExitPage instead of finishing.
 */
package com.quanetec.fmradio;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.quanetec.ExitPage;

import unnamed.AdManager;
import unnamed.BaseActivity;

public class GF_StartActivity extends BaseActivity {
    public RelativeLayout startButton;
    public RelativeLayout shareButton;
    public RelativeLayout moreAppButton;
    public RelativeLayout privacyButton;
    public SQLiteDatabase database;
    public String keyPart1;
    public String keyPart2;
    public String keyPart3;
    public String keyPart4;
    public String keyPart5;
    public String keyPart6;
    /**
     * Set to false and not read anywhere in this class.
     */
    public boolean launched = false;

    /**
     * super is never called, so back never finishes this activity directly; the interstitial's
     * completion callback is the only way on, to ExitPage.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(GF_StartActivity.this).showInterstitial(GF_StartActivity.this, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                startActivity(new Intent(GF_StartActivity.this, ExitPage.class));
            }
        }, AdManager.INTERSTITIAL_PLACEMENT, AdManager.INTERSTITIAL_STYLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdManager.getInstance(GF_StartActivity.this).showNative(findViewById(R.id.native_container), AdManager.NATIVE_PLACEMENT, AdManager.NATIVE_STYLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Creates the "radio" table (at most one saved station is read from it) and
                // "favor" (with an extra cat column). IF NOT EXISTS makes repeat launches
                // harmless. The handle is closed at once, so getDatabase returns a closed database
                // after this runs.
                database = openOrCreateDatabase("radio", MODE_PRIVATE, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS radio (id INTEGER PRIMARY KEY AUTOINCREMENT,image varchar,name varchar,url varchar);");
                database.execSQL("CREATE TABLE IF NOT EXISTS favor (id INTEGER PRIMARY KEY AUTOINCREMENT,image varchar,name varchar,url varchar,cat varchar);");
                database.close();

                // Ad unit id assembled from fragments; the result is not used here
                keyPart1 = "c";
                keyPart2 = "a";
                keyPart3 = "p";
                keyPart4 = "u";
                keyPart5 = "b";

                String s = keyPart1 + keyPart2 + "-" + keyPart2 + keyPart3 + keyPart3 + "-" + keyPart3 + keyPart4 + keyPart5 + "-YOUR_PUBLISHER_ID" + keyPart6 + "YOUR_AD_UNIT_ID_2";
            }
        }, 3000);
        startButton = findViewById(R.id.start);


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(GF_StartActivity.this).showInterstitial(GF_StartActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(GF_StartActivity.this, GF_MainActivity.class);
                        startActivity(intent);
                    }
                }, AdManager.INTERSTITIAL_PLACEMENT, AdManager.INTERSTITIAL_STYLE);
            }
        });
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shared text is "<app name> :" then a newline, then the store listing URL
                // built from this package name.
                String sTitle = getResources().getString(R.string.app_name) + " :";

                String sBody = "https://play.google.com/store/apps/details?id=" + getPackageName();

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        sTitle + "\n" + sBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        moreAppButton = findViewById(R.id.moreapp);
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub%3ASample%20Studio&c=apps"));
                startActivity(browserIntent);

            }
        });

        privacyButton = findViewById(R.id.privacy);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
                startActivity(browserIntent);

            }
        });
    }

    /**
     * Static accessors read or overwrite this activity's key fragments and database handle from
     * outside the class; each setter returns the value it stored.
     */
    public static String getKeyPart1(GF_StartActivity mainActivity1) {
        return mainActivity1.keyPart1;
    }

    public static String getKeyPart2(GF_StartActivity mainActivity1) {
        return mainActivity1.keyPart2;
    }

    public static String getKeyPart4(GF_StartActivity mainActivity1) {
        return mainActivity1.keyPart4;
    }

    public static String getKeyPart5(GF_StartActivity mainActivity1) {
        return mainActivity1.keyPart5;
    }

    public static String getKeyPart6(GF_StartActivity mainActivity1) {
        return mainActivity1.keyPart6;
    }

    public static String getKeyPart3(GF_StartActivity mainActivity1) {
        return mainActivity1.keyPart3;
    }

    public static String setKeyPart2(GF_StartActivity mainActivity1, String key) {
        return mainActivity1.keyPart2 = key;
    }

    public static String setKeyPart5(GF_StartActivity mainActivity1, String key) {
        return mainActivity1.keyPart5 = key;
    }

    public static String setKeyPart4(GF_StartActivity mainActivity1, String key) {
        return mainActivity1.keyPart4 = key;
    }


    public static String setKeyPart3(GF_StartActivity mainActivity1, String key) {
        return mainActivity1.keyPart3 = key;
    }

    public static String setKeyPart1(GF_StartActivity mainActivity1, String key1) {
        return mainActivity1.keyPart1 = key1;
    }

    public static SQLiteDatabase getDatabase(GF_StartActivity mainActivity1) {
        return mainActivity1.database;
    }

    public static SQLiteDatabase setDatabase(GF_StartActivity mainActivity1, SQLiteDatabase key1) {
        return mainActivity1.database = key1;
    }


}
