/*
 * Pairs each dose unit with a display string resource and the id string the API uses.
 */
package app.reminder.model

import androidx.annotation.StringRes
import app.dogo.resources.ResourceIds2

enum class DoseUnit(@StringRes val resId: Int, val id: String) {
    MG(ResourceIds2.doseUnitMg,"mg"),
    ML(ResourceIds2.doseUnitMl,"ml"),
    DROPS(ResourceIds2.doseUnitDrops,"drops"),
    TABS(ResourceIds2.doseUnitTabs,"tabs"),
    CREAM(ResourceIds2.doseUnitCream,"cream"),
    INJECTION(ResourceIds2.doseUnitInjection,"injection"),
    POWDER(ResourceIds2.doseUnitPowder,"powder"),
    /**
     * Fallback when an API unit string matches no id.
     */
    NA(ResourceIds2.doseUnitNotAvailable,"notAvailable")
}
