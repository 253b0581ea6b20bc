/*
 * Tests the push path. push() runs BaosNotificationExtenderService with a JSON data extra;
 * whatever it posts goes through NotificationManager. tap() sends a notification's content intent,
 * which reaches the opened handler that BaosApplication installed. The tests check which pushes
 * are posted and with what icon, title and text, and the local chat broadcast and stored counter.
 * They also check which screen a tap opens.
 */
package com.obbedor.onlineshop.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obbedor.onlineshop.R;
import com.obbedor.onlineshop.activity.LoginActivity;
import com.obbedor.onlineshop.activity.PesananDetailActivity;
import com.obbedor.onlineshop.app.NotificationPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    Application app;
    NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        app.getSharedPreferences("DataPref", Context.MODE_PRIVATE).edit()
                .putString("username", "toko").putString("member_email", "ani@mail.id").commit();
    }

    Notification push(String email, String activity) {
        // Builds the payload with single quotes, which org.json's JSONObject accepts; kodepesanan
        // INV-7 is expected back as an extra when a proses push is tapped.
        return push("{username:'toko',email:'" + email + "',activity:'" + activity
                + "',title:'Halo',body:'Pesan',kodepesanan:'INV-7'}");
    }

    Notification push(String data) {
        // startCommand calls onStartCommand directly, and that runs onNotificationProcessing
        // synchronously.
        Robolectric.buildService(BaosNotificationExtenderService.class, new Intent().putExtra("data", data))
                .create().startCommand(0, 1);
        // Idling the main looper delivers queued work, such as local broadcasts, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The list grows across pushes within a test, so the last entry is the newest; null means
        // no push in this test posted anything.
        return posted.isEmpty() ? null : posted.get(posted.size() - 1);
    }

    Intent tap(Notification notification) throws Exception {
        // Sends the PendingIntent, a broadcast to NotificationOpenedReceiver; idling then delivers
        // it so the handler can start its activity.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void chatPushForMemberIsPostedBroadcastAndCounted() {
        List<Intent> broadcasts = new ArrayList<>();
        // Collects local broadcasts with action chat so the test can count them and read their
        // extras.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("chat"));

        Notification notification = push("ani@mail.id", "chat");

        assertEquals("Halo", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pesan", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notif_chat, notification.getSmallIcon().getResId());
        // Only one notification is active here, and the id it was posted under must equal the
        // idpemberitahuan in the broadcast.
        int id = shadowOf(manager).getActiveNotifications()[0].getId();
        assertEquals(1, broadcasts.size());
        assertEquals("toko", broadcasts.get(0).getStringExtra("username"));
        assertEquals(id, broadcasts.get(0).getIntExtra("idpemberitahuan", -1));
        // One chat push raises the stored counter from 0 to 1.
        assertEquals(1, new NotificationPref(app).getPrefChatNumber());
    }

    @Test
    public void pushForAnotherMemberIsNotPosted() {
        assertNull(push("budi@mail.id", "chat"));
        // A payload with the member's email but no username is dropped too, and dropped pushes
        // leave the counter at 0.
        assertNull(push("{email:'ani@mail.id'}"));
        assertEquals(0, new NotificationPref(app).getPrefChatNumber());
    }

    @Test
    public void tappedNotificationOpensItsScreen() throws Exception {
        Notification proses = push("ani@mail.id", "proses");
        // Non-chat pushes use the general notification icon rather than the chat one.
        assertEquals(R.drawable.ic_notification, proses.getSmallIcon().getResId());
        Intent opened = tap(proses);
        assertEquals(PesananDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("INV-7", opened.getStringExtra("kodepesanan"));

        // A push with no activity field opens LoginActivity when tapped.
        opened = tap(push("{username:'toko',email:'ani@mail.id'}"));
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }
}
