/*
 * Handles a tap on a OneSignal notification by opening the screen named in the payload's activity
 * field. Info, proses, lokasi and chat each open their own activity with to_home set. proses and
 * lokasi also pass the order code from kodepesanan. Any other or missing activity opens
 * LoginActivity, and a notification with no additional data opens nothing.
 */
package com.obbedor.onlineshop.notification;

import android.content.Intent;

import com.obbedor.onlineshop.activity.ChatActivity;
import com.obbedor.onlineshop.activity.LoginActivity;
import com.obbedor.onlineshop.activity.PemberitahuanActivity;
import com.obbedor.onlineshop.activity.PesananDetailActivity;
import com.obbedor.onlineshop.activity.StatusLokasiActivity;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class BaosNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;

        if (data != null) {
            String activity = data.optString("activity", null);

            if (activity != null && activity.equals("info")) {

                // Activities are started from the application context rather than an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required; REORDER_TO_FRONT brings an existing instance
                // of the screen forward instead of stacking another.
                Intent intent = new Intent(BaosApplication.getContext(), PemberitahuanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("to_home", true);
                BaosApplication.getContext().startActivity(intent);

            } else if (activity != null && activity.equals("proses")) {
                // With a null default, a payload lacking kodepesanan passes null as the extra to
                // the order screen.
                String kode = data.optString("kodepesanan", null);
                Intent intent = new Intent(BaosApplication.getContext(), PesananDetailActivity.class);
                intent.putExtra("kodepesanan", kode);
                intent.putExtra("pemberitahuan", true);
                intent.putExtra("to_home", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                BaosApplication.getContext().startActivity(intent);

            } else if (activity != null && activity.equals("lokasi")) {
                // The location screen gets the same three extras as the order detail screen.
                String kode = data.optString("kodepesanan", null);
                Intent intent = new Intent(BaosApplication.getContext(), StatusLokasiActivity.class);
                intent.putExtra("kodepesanan", kode);
                intent.putExtra("pemberitahuan", true);
                intent.putExtra("to_home", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                BaosApplication.getContext().startActivity(intent);

            } else if (activity != null && activity.equals("chat")) {
                Intent intent = new Intent(BaosApplication.getContext(), ChatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("to_home", true);
                BaosApplication.getContext().startActivity(intent);

            } else {
                // The fallback passes no extras, so LoginActivity gets no to_home flag.
                Intent intent = new Intent(BaosApplication.getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                BaosApplication.getContext().startActivity(intent);

            }
        }
    }
}
