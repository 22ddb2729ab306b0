// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): a local device token; no push arrives
// unless a test hands a RemoteMessage to the service.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val deviceToken: String by lazy { "local-fcm-" + UUID.randomUUID() }

    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
