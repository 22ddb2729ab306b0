/*
 * Reads the current mobile network's country code and returns it in upper case, or null when there
 * is no telephony service or no code.
 */
package app.dogo.com.dogo_android.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class NetworkCountryIsoProvider(appContext: Context) {
    private val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    fun getCountryCode(): String? {
        val countryCode = telephonyManager?.networkCountryIso ?: ""
        // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
        if (countryCode.isNotEmpty()) return countryCode.uppercase(Locale.ROOT)
        return null
    }
}
