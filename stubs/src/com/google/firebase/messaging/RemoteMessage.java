// Stand-in for Firebase's RemoteMessage (no Firebase project exists here; see the README's "Stand-ins" section): a push
// message made from the extras it arrived with; every string extra is a data entry. Messages reach the
// stand-in as data only, so there is no notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        return null;
    }

    public static class Notification {
    }
}
