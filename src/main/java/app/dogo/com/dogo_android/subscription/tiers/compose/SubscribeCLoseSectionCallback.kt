/*
 * Single-method listener for a tap on the close section.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

interface SubscribeCLoseSectionCallback {
    fun onCloseSectionTap()
}
