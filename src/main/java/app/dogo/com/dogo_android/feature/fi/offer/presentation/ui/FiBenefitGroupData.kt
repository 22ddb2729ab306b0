/*
 * Pairs an optional header string resource with its ordered benefit label resources.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

data class FiBenefitGroupData(
    val headerResId: Int?,
    val labelResIds: List<Int>,
)
