// Stand-in for the OneSignal SDK 3.x (see README).
package com.onesignal;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;

    OSNotificationPayload(Intent intent) {
        String data = intent.getStringExtra("data");
        try {
            additionalData = data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            // not JSON: the push has no data
        }
    }
}
