/*
 * Processes each received OneSignal push and shows a branded notification only when its username
 * and email match the signed-in member stored in DataPref. After showing it, the code updates
 * NotificationPref flags or sends a local broadcast, depending on the payload's activity type. The
 * extender fills the visible notification from payload fields. displayNotification must run before
 * the broadcast because the broadcast carries the resulting Android notification id.
 */
package com.obbedor.onlineshop.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obbedor.onlineshop.R;
import com.obbedor.onlineshop.app.DataPref;
import com.obbedor.onlineshop.app.NotificationPref;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;

public class BaosNotificationExtenderService extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        final JSONObject data = receivedResult.payload.additionalData;
        final DataPref dataPref = new DataPref(BaosApplication.getContext());
        NotificationPref pref = new NotificationPref(BaosApplication.getContext());

        if (data != null) {
            String username = data.optString("username", null);
            final String activity = data.optString("activity", null);
            String email = data.optString("email", null);

            // A payload missing either field, or naming a different member, is dropped without
            // display or preference changes.
            if (username != null && username.equals(dataPref.getUsername())
                    && email != null && email.equals(dataPref.getMemberEmail())) {
                OverrideSettings overrideSettings = new OverrideSettings();
                overrideSettings.extender = new NotificationCompat.Extender() {
                    @Override
                    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

                        // data, activity and dataPref are final because this anonymous extender
                        // reads them when OneSignal builds the notification.
                        Bitmap largeIconBitmap = BitmapFactory.decodeResource(BaosApplication.getContext().getResources(), R.drawable.ico);
                        builder.setLargeIcon(largeIconBitmap);
                        builder.setContentTitle(data.optString("title", null));
                        builder.setContentText(data.optString("body", null));

                        if ("chat".equals(activity)) {
                            builder.setSmallIcon(R.drawable.ic_notif_chat);
                        } else {
                            builder.setSmallIcon(R.drawable.ic_notification);
                        }

                        // The stored color must be a string that Color.parseColor accepts, such as
                        // #RRGGBB.
                        builder.setColor(Color.parseColor(dataPref.getColor()));

                        return builder;
                    }
                };

                OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
                int notificationId = displayedResult.androidNotificationId;

                if ("chat".equals(activity)) {
                    // The local broadcast with action chat gives running app components the sender
                    // and the id of the notification just shown; the unread chat flag is then set
                    // and its count raised by one.
                    Intent intent = new Intent("chat");
                    intent.putExtra("username", username);
                    intent.putExtra("idpemberitahuan", notificationId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    pref.setPrefChat(true);
                    pref.setPrefChatNumber(pref.getPrefChatNumber() + 1);
                } else if ("proses".equals(activity)) {
                    // order updates only show the notification
                } else if ("info".equals(activity)) {
                    // Info pushes only set the unread-notification flag.
                    pref.setPrefNotification(true);
                }
            }
        }

        return true;
    }
}
