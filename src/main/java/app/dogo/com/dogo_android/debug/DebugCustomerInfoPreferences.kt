package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.debug.helpers.DebugCustomerInfo
import app.dogo.com.dogo_android.service.PreferenceService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The debug customer info stored by the debug premium screen, read back with the same Moshi
 * set-up that wrote it; null when none is stored.
 */
fun PreferenceService.getDebugCustomerInfo(): DebugCustomerInfo? {
    val json = getDebugCustomerInfoJson() ?: return null
    return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(DebugCustomerInfo::class.java)
        .fromJson(json)
}

fun PreferenceService.isDebugPremiumEnabled(): Boolean = getDebugCustomerInfo()?.isOverrideEnabled == true
