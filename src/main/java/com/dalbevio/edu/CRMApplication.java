/*
 * Keeps the running Application in a static field for code that has no Context, and initialises
 * Hawk, which the activities' login checks read.
 */
package com.dalbevio.edu;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

public class CRMApplication extends Application {
    private static CRMApplication instance;
    public static String system_date;

    public static CRMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
    }
}
