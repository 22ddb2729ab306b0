/*
 * Builds the walk metrics for a summary from a raw duration and a distance in meters. It picks the
 * display unit from the given distance unit and converts the meters into it.
 */
package app.walk.summary

import app.dogo.com.dogo_android.core.utils.DistanceConverter
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMetricsViewData

object EvneNexFactory {

    fun createEvneNex(
        durationMs: Long,
        meters: Double,
        durationType: WalkMetricsViewData.Duration.DurationType,
        distanceUnit: DistanceConverter.DistanceUnit
    ): WalkMetricsViewData {
        // Only MILES shows miles. METERS and KILOMETERS both yield a kilometre value, so a 1500 m
        // walk with METERS chosen is still shown in kilometres.
        val distance = when (distanceUnit) {
            DistanceConverter.DistanceUnit.METERS,
            DistanceConverter.DistanceUnit.KILOMETERS -> WalkMetricsViewData.Distance(
                value = DistanceConverter.convert(
                    value = meters,
                    fromUnit = DistanceConverter.DistanceUnit.METERS,
                    toUnit = DistanceConverter.DistanceUnit.KILOMETERS
                ),
                unit = WalkMetricsViewData.Distance.DistanceUnit.KILOMETERS
            )

            DistanceConverter.DistanceUnit.MILES -> WalkMetricsViewData.Distance(
                value = DistanceConverter.convert(
                    value = meters,
                    fromUnit = DistanceConverter.DistanceUnit.METERS,
                    toUnit = DistanceConverter.DistanceUnit.MILES
                ),
                unit = WalkMetricsViewData.Distance.DistanceUnit.MILES
            )
        }

        // The duration is passed through unconverted, in milliseconds, with the given type.
        return WalkMetricsViewData(
            distance = distance,
            duration = WalkMetricsViewData.Duration(
                durationMs = durationMs,
                type = durationType
            )
        )
    }
}
