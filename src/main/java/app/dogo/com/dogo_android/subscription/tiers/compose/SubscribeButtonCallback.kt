/*
 * Listener that receives the SKU details of the plan the user chose to buy.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import app.dogo.com.dogo_android.subscription.DogoSkuDetails

interface SubscribeButtonCallback {
    fun onSubscribeClick(dogoSkuDetails: DogoSkuDetails)
}
