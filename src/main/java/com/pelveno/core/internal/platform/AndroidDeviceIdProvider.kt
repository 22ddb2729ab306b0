package com.pelveno.core.internal.platform

import android.content.Context
import android.provider.Settings
import com.google.android.gms.appset.AppSet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the Android ID synchronously and the App Set ID asynchronously through the platform
 * SDKs. A failure to read the App Set ID is rethrown to the caller.
 */
class AndroidDeviceIdProvider(private val context: Context) : DeviceIdSource {

    /**
     * Returns null when the setting is absent.
     */
    override fun getAndroidId(): String? = Settings.Secure
        .getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * A failure resumes with the exception, so it is thrown from this call. A listener firing
     * after cancellation is ignored.
     */
    override suspend fun getAppSetId(): String? = suspendCancellableCoroutine { continuation ->
        AppSet.getClient(context).appSetIdInfo
            .addOnSuccessListener { continuation.resume(it.id) }
            .addOnFailureListener { continuation.resumeWithException(it) }
    }
}
