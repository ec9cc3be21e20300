// Stand-in for Firebase's RemoteMessage (not served): a push message read from the extras of the intent that started the messaging service.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    static final String NOTIFICATION_TITLE = "gcm.notification.title";
    static final String NOTIFICATION_BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        String title = null;
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (key.equals(NOTIFICATION_TITLE)) {
                    title = String.valueOf(value);
                } else if (key.equals(NOTIFICATION_BODY)) {
                    body = String.valueOf(value);
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.") && value != null) {
                    data.put(key, String.valueOf(value));
                }
            }
        }
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Has no getTitle(), unlike Firebase's RemoteMessage.Notification, so the title taken from
     * gcm.notification.title can't be read through this class.
     */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
