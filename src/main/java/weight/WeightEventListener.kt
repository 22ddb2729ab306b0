/*
 * Declares a callback that receives a WeightEvent.
 */
package weight

import app.dogo.com.dogo_android.repository.domain.WeightEvent

interface WeightEventListener {
    fun onWeightEvent(weightEvent: WeightEvent)
}
