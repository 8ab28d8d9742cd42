package com.pesonal.adsdk;

import android.app.Activity;

import unnamed.SplashListener;

/**
 * Stand-in for the ad SDK's splash activity: the ad network can't be had here. Its check of the
 * app's version always answers that the app may go on.
 */
public class ADS_SplashActivity extends Activity {

    public void T(Activity activity, int versionCode, SplashListener listener) {
        listener.onSuccess();
    }
}
