// Stand-in for the OneSignal SDK 3.x (see README).
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
