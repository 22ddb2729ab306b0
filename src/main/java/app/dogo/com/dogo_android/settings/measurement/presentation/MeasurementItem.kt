/*
 * Immutable data for measurement settings: weight and distance categories, each with label and
 * icon resource ids, its unit options and the selected option's id.
 */
package app.dogo.com.dogo_android.settings.measurement.presentation

data class MeasurementItem(
    val weight: MeasurementCategory,
    val distance: MeasurementCategory
) {
    data class MeasurementCategory(
        val labelResId: Int,
        val iconResId: Int,
        val options: List<MeasurementOption>,
        val selectedOptionId: String // The ID of the selected unit option
    )

    /**
     * Nothing here checks that a category's selectedOptionId matches one of its options' ids.
     */
    data class MeasurementOption(
        val id: String,
        val displayTextRes: Int
    )
}
