/*
 * Declares the user actions on the lifetime offer screen, each implemented by the hosting
 * fragment.
 */
package app.dogo.com.dogo_android.subscription.lifetime

import app.dogo.com.dogo_android.subscription.DogoSkuDetails

interface LifetimeCallback {

    fun morePlansClick()

    fun onPrivacyClick()

    fun onTermsClick()

    fun onBackClick()

    fun onContinueClick(sku : DogoSkuDetails)
}
