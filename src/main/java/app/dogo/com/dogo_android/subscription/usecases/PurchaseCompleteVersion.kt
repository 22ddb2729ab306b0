/*
 * Links each purchase-complete version to the two analytics event prototypes it sends. The
 * completion prototype takes eight parameters: the same five as the resubscribe prototype, plus
 * duration, tier ID and a recovered flag.
 */
package app.dogo.com.dogo_android.subscription.usecases

import app.dogo.analytics.PurchaseEvents
import app.dogo.shared.models.event.AffiliateSourceParam
import app.dogo.shared.models.event.CurrencyParam
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.EventWithEightParams
import app.dogo.shared.models.event.EventWithFiveParams
import app.dogo.shared.models.event.IdKey
import app.dogo.shared.models.event.IsRecoveredParam
import app.dogo.shared.models.event.TierIdParam
import app.dogo.shared.models.event.ValueParam
import app.dogo.shared.models.event.ViewSourceParam

/**
 * The two purchase-complete event versions, each with its completion and resubscribe events.
 */
enum class PurchaseCompleteVersion(
    val completionPrototype: EventWithEightParams<AffiliateSourceParam, ViewSourceParam, IdKey, ValueParam, CurrencyParam, DurationParam, TierIdParam, IsRecoveredParam>,
    val resubscribePrototype: EventWithFiveParams<AffiliateSourceParam, ViewSourceParam, IdKey, ValueParam, CurrencyParam>,
) {
    /**
     * V2 resubscriptions use the unsuffixed resubscribed event.
     */
    V2(PurchaseEvents.purchaseCompletedV2, PurchaseEvents.resubscribed),
    /**
     * V3 uses the V3 event for both completion and resubscription.
     */
    V3(PurchaseEvents.purchaseCompletedV3, PurchaseEvents.resubscribedV3),
}
