/*
 * Wraps the private NotificationPref preferences file: two boolean flags that are only written
 * here, and a chat counter that NotificationTest expects to reach 1 after one chat push.
 */
package com.obbedor.onlineshop.app;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPref {
    SharedPreferences pref;

    public NotificationPref(Context context) {
        pref = context.getSharedPreferences("NotificationPref", Context.MODE_PRIVATE);
    }

    public void setPrefChat(boolean chat) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        pref.edit().putBoolean("chat", chat).apply();
    }

    public int getPrefChatNumber() {
        // Zero when nothing has been stored yet.
        return pref.getInt("chat_number", 0);
    }

    public void setPrefChatNumber(int number) {
        pref.edit().putInt("chat_number", number).apply();
    }

    public void setPrefNotification(boolean notification) {
        pref.edit().putBoolean("notification", notification).apply();
    }
}
