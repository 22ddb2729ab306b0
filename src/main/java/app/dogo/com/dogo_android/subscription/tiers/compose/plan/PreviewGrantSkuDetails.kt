package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails
import app.dogo.com.dogo_android.subscription.PreviewSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseGrant

/**
 * Wrapper around a [PreviewSkuDetails] that overrides [grant] with the given one while
 * delegating everything else to the wrapped plan.
 */
internal class PreviewGrantSkuDetails(
    plan: PreviewSkuDetails,
    override val grant: PurchaseGrant,
) : BaseDogoSkuDetails by plan
