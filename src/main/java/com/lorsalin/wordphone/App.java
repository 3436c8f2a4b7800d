/*
 * Runs once per process before any screen opens, so the static instance and the two singletons it
 * sets up are ready for every later caller.
 */
package com.lorsalin.wordphone;

import android.app.Application;

import com.lorsalin.wordphone.util.oss.OssManager;

import org.litepal.LitePal;

/**
 * Initialises what needs the application context: the database and the template bucket client.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        OssManager.getInstance().init(this);
    }
}
