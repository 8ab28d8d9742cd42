/*
 * Application subclass whose onCreate only calls the superclass and adds no startup work.
 */
package com.quanetec.fmradio;

import android.app.Application;

public class AppClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
