/*
 * Defines the two weight units, each carrying a stored tag, an analytics tracking tag and a
 * display string resource.
 */
package app.dogo.com.dogo_android.healthdashboard.weight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.resources.ResourceIds

@Parcelize
enum class WeightUnit(val tag: String, val trackingTag: String) : Parcelable {

    KG("KG", "metric"),
    LB("LB", "ussystem");

    fun getStringRes(): Int {
        return when (this) {
            KG -> ResourceIds.weight_unit_kg
            LB -> ResourceIds.weight_unit_lb
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so a null or unknown tag yields null.
         */
        fun fromTag(tag: String?): WeightUnit? {
            return entries.find { it.tag == tag }
        }
    }
}
