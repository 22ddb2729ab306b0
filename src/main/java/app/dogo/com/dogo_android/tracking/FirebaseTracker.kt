/*
 * Sends user identity, user properties and events to Firebase Analytics. Property values are
 * flattened to strings and cut to fit length limits. Event params pass through ParamMapper and
 * become typed Bundle entries.
 */
package app.dogo.com.dogo_android.tracking

import timber.log.Timber
import analytics.EventParam
import analytics.EventTracker
import analytics.ParamMapper
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics
) : EventTracker {

    override fun identify(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun setUserProperty(key: String, value: Any?) {
        // Lists become comma-joined strings with no spaces, and null stays null and is passed to
        // Firebase as it is.
        val valueString = when (value) {
            is List<*> -> value.joinToString(",")
            else -> value?.toString()
        }

        if(key.length > 24) {
            Timber.e("Firebase user property length can be at most 24 chars, but tried to use $key which is ${key.length} chars length.Will shorten the length of the property key")
        }
        // Keys are cut to 24 chars and values to 36. For example, a 30-char key keeps only its
        // first 24, so two keys that share those 24 chars end up as the same property.
        val shortenedKey = key.substring(0, key.length.coerceAtMost(24))
        val shortenedValue = valueString?.substring(0, valueString.length.coerceAtMost(36))
        firebaseAnalytics.setUserProperty(shortenedKey, shortenedValue)
    }

    override fun logEvent(name: String, params: Map<String, String>) {
        firebaseAnalytics.logEvent(name, Bundle().apply {
            // Numeric params are put as doubles and text params as strings, so each Bundle entry
            // keeps the type that ParamMapper chose.
            ParamMapper.parseParams(params).forEach { (key, eventParam) ->
                when(eventParam) {
                    is EventParam.Num -> putDouble(key, eventParam.value)
                    is EventParam.Text -> putString(key, eventParam.value)
                }
            }
        })
    }
}
