/*
 * Stores one property as a RevenueCat attribute. Lists become comma-joined text, maps become
 * key:value pairs joined by commas, and null becomes an empty string.
 */
package app.dogo.com.dogo_android.tracking

import analytics.PropertySetter
import com.revenuecat.purchases.Purchases

class RevenueCatTracker(
    private val purchases: Purchases
) : PropertySetter {

    override fun setProperty(key: String, value: Any?) {
        val valueString = when (value) {
            is List<*> -> value.joinToString(",")
            is Map<*, *> -> value.entries.map { "${it.key}:${it.value}" }.joinToString(",")
            else -> value?.toString() ?: ""
        }

        purchases.setAttributes(mapOf(key to valueString))
    }

}
