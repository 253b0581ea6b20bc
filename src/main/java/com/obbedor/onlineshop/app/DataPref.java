/*
 * Reads shop settings from the private DataPref preferences file; it never writes them, so they
 * must be stored elsewhere, as the tests do for username, website and member_email.
 */
package com.obbedor.onlineshop.app;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPref {
    SharedPreferences pref;

    public DataPref(Context context) {
        pref = context.getSharedPreferences("DataPref", Context.MODE_PRIVATE);
    }

    public String getUsername() {
        return pref.getString("username", null);
    }

    public String getWebsite() {
        return pref.getString("website", null);
    }

    public String getMemberEmail() {
        return pref.getString("member_email", null);
    }

    public String getColor() {
        // Falls back to a fixed hex color when none is stored.
        return pref.getString("color", "#3F51B5");
    }
}
