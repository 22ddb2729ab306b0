/*
 * Collapses a TorteTroStatus and a premium-lock flag into one of four display states.
 */
package app.dogo.com.dogo_android.courses.overview

import tortetro.TorteTroStatus

object TorteTroStateMapper {

    sealed class TorteTroState {
        object ReviewedState: TorteTroState()
        object LockedState: TorteTroState()
        object ReadyState: TorteTroState()
        object PremiumLockedState: TorteTroState()
    }

    /**
     * REJECTED, APPROVED and PENDING all become ReviewedState; only READY consults
     * isPremiumLocked, so READY with true gives PremiumLockedState and with false gives
     * ReadyState.
     */
    fun toState(torteTroItem: TorteTroStatus, isPremiumLocked: Boolean): TorteTroState {
        return when (torteTroItem) {
            TorteTroStatus.LOCKED -> TorteTroState.LockedState
            TorteTroStatus.REJECTED -> TorteTroState.ReviewedState
            TorteTroStatus.READY -> if (isPremiumLocked) {
                TorteTroState.PremiumLockedState
            } else {
                TorteTroState.ReadyState
            }

            TorteTroStatus.APPROVED -> TorteTroState.ReviewedState
            TorteTroStatus.PENDING -> TorteTroState.ReviewedState
        }
    }
}
