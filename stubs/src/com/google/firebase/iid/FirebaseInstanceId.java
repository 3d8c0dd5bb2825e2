// Stand-in for Firebase Instance ID (no Firebase project exists here; see the README's "Stand-ins" section): the token
// naming this install is a random UUID made on the device on first use and kept in SharedPreferences
// until deleteInstanceId. Like Firebase, it finds the application by itself.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final String TOKEN = "token";

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    }

    public static FirebaseInstanceId getInstance() {
        try {
            return new FirebaseInstanceId((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(token()));
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return token();
    }

    public void deleteInstanceId() throws IOException {
        preferences.edit().remove(TOKEN).apply();
    }

    private String token() {
        // Class-wide, so two threads asking at once get the same new token.
        synchronized (FirebaseInstanceId.class) {
            String token = preferences.getString(TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(TOKEN, token).apply();
            }
            return token;
        }
    }
}
