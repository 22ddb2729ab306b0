// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

// A local device token; no push arrives unless a test hands a RemoteMessage to the service. Java, so that Kotlin
// callers may write both getToken() and token.
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String deviceToken = "local-fcm-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(deviceToken);
    }
}
