// Stand-in for the OneSignal SDK 3.x (see README).
package com.onesignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationOpenedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload(intent);
        result.action = new OSNotificationAction();
        // Always Opened here; OneSignal also reports ActionTaken for button taps.
        result.action.type = OSNotificationAction.ActionType.Opened;
        OneSignal.notificationOpenedHandler.notificationOpened(result);
    }
}
