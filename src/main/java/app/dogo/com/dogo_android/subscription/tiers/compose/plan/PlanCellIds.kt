package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails

/**
 * The id of a plan cell: the sku, plus the grant's key for a plan that carries a grant (the same
 * sku can be offered as a plain plan and as a bundle).
 */
@JvmName("cellIdOf")
fun getCellId(skuDetails: BaseDogoSkuDetails): String =
    skuDetails.grant?.let { "${skuDetails.sku}#${it.key}" } ?: skuDetails.sku

fun BaseDogoSkuDetails.getCellId(): String = getCellId(this)

/** A plan with a grant gives way to the plain plan of the same kind when both could be picked. */
fun BaseDogoSkuDetails.getYieldsTiesToRegularPlans(): Boolean = grant != null
