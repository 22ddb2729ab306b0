/*
 * Pairs a raw chart value with its scaled value from toNormalizedPoints.
 */
package app.insights.chart

data class NormalizedDataPoint(
    val originalValue: Int,
    val normalizedValue: Double,
)
