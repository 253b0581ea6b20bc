/*
 * Keeps the application context in a static field and sets up OneSignal at startup with a handler
 * for opened notifications.
 */
package com.obbedor.onlineshop.notification;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

public class BaosApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new BaosNotificationOpenedHandler())
                .init();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
