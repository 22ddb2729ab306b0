/*
 * A callback for each WeightEvent delivered to the implementer.
 */
package weight

import app.dogo.com.dogo_android.repository.domain.WeightEvent

interface WeightListener {
    fun onWeightEvent(weightEvent: WeightEvent)
}
