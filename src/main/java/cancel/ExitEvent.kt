/*
 * Closed set of exit outcomes: show a winback, hand off carrying a PremiumManagementType, or
 * dismiss.
 */
package cancel

import app.dogo.com.dogo_android.repository.domain.PremiumManagementType

sealed class ExitEvent {
    data object ShowWinbackEvent : ExitEvent()
    data class HandOff(val premiumManagementType: PremiumManagementType) : ExitEvent()
    object DismissEvent : ExitEvent()
}
