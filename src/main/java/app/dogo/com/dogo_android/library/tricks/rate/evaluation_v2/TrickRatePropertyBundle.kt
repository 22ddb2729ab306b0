/*
 * Groups the inputs for rating a trick session, with partner feedback off and animation on by
 * default.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.tricks.TrickItem

data class TrickRatePropertyBundle(
    val session: TrickPlan,
    val dogProfile: DogProfile,
    val source: String,
    val trainingDurationMs: Long?,
    val shouldRequestPartnerFeedback: Boolean = false,
    val enableAnimation: Boolean = true
) {

    /**
     * Stored when the bundle is built. Being declared in the body, it is left out of equals,
     * hashCode and copy.
     */
    val sessionConfig: TrickItem = session.trickItem
}
