/*
 * Listener told which plan cell was tapped and whether that cell was already selected.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

interface PlanSelectionCallback {
    fun onPlanSelection(cellId: String, wasAlreadySelected: Boolean)
}
