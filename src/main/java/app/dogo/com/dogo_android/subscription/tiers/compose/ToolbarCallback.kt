/*
 * Callback for a toolbar's back navigation click.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

interface ToolbarCallback {
    fun onNavigateBackClick()
}
