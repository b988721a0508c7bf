package com.mirinor.baselibrary.application;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the context the subclass hands out so static helpers can reach it.
 */
public abstract class GlobalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getAppContext();
    }

    /**
     * The context returned by {@link #getAppContext()}, or null before onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }

    public abstract Context getAppContext();
}
