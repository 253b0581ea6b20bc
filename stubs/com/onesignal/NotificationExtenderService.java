// Stand-in for the OneSignal SDK 3.x (see README).
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {
    static final String CHANNEL = "push";
    static int lastNotificationId;

    Intent push;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        push = intent;
        OSNotificationReceivedResult receivedResult = new OSNotificationReceivedResult();
        receivedResult.payload = new OSNotificationPayload(intent);
        // The return value is ignored, so nothing is shown unless the subclass calls
        // displayNotification; in OneSignal, returning false makes the SDK display the
        // notification itself.
        onNotificationProcessing(receivedResult);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));

        OSNotificationDisplayedResult displayedResult = new OSNotificationDisplayedResult();
        displayedResult.androidNotificationId = ++lastNotificationId;

        Intent open = new Intent(this, NotificationOpenedReceiver.class).putExtras(push);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(this, displayedResult.androidNotificationId,
                        open, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(displayedResult.androidNotificationId, overrideSettings.extender.extend(builder).build());
        return displayedResult;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
