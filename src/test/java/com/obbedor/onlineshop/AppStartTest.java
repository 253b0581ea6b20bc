/*
 * Checks that the app starts correctly: the running Application must be the one BaosApplication
 * stored, the package's launch intent must name LoginActivity, and that activity must get through
 * create, start and resume.
 */
package com.obbedor.onlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.obbedor.onlineshop.activity.LoginActivity;
import com.obbedor.onlineshop.notification.BaosApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAtLoginActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Passes only if the manifest names BaosApplication as the application class, because its
        // onCreate is what sets this context.
        assertSame(app, BaosApplication.getContext());

        // Null if the manifest has no launcher activity, which would then fail on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, launch).setup();
    }
}
