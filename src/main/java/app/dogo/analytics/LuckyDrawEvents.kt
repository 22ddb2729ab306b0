/*
 * Tracks the lucky draw flow. Only the wheel outcome carries a parameter, while the gift icon
 * selection and the spin stop at create.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.OutcomeParam

object LuckyDrawEvents {
	val giftIconSelected = EventDefinition.create("gift_icon_selected")
	val luckyDrawWheelSpinned = EventDefinition.create("lucky_draw_wheel_spinned")
	val luckyDrawWheelOutcome = EventDefinition.create("lucky_draw_wheel_outcome").withOneParam(OutcomeParam())
}
