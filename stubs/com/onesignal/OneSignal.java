// Stand-in for the OneSignal SDK 3.x (see README).
package com.onesignal;

import android.content.Context;

public class OneSignal {
    static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /**
     * The context is ignored, unlike OneSignal, which keeps it for init.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        NotificationOpenedHandler notificationOpenedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            notificationOpenedHandler = handler;
            return this;
        }

        public void init() {
            // Only stores the handler; OneSignal's init also registers the device.
            OneSignal.notificationOpenedHandler = notificationOpenedHandler;
        }
    }
}
