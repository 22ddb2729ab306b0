/*
 * Resolves the user's distance and weight units by using a saved choice or, when none is saved, a
 * default picked from the device's first system locale country. It also converts these units into
 * a metric or imperial system for a layout preferences object. Every setter, and every fallback to
 * a detected default, also records the unit's tracking tag as an analytics user property. A
 * detected default is only reported to analytics and never saved, so each read without a saved
 * value detects it and reports it again.
 */
package app.dogo.com.dogo_android.repository.local

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import app.dogo.com.dogo_android.core.utils.DistanceConverter
import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.AnalyticsProperty
import kotlinx.coroutines.coroutineScope
import layoutmodel.LayoutComponentPreferences
import layoutmodel.LayoutComponentPreferences.UnitSystem
import weight.WeightUnit

class DeviceUnitPreferenceRepository(
    private val appContext: Context,
    private val preferenceService: PreferenceService,
    private val tracker: AnalyticsTracker,
) {

    fun getDistanceUnit(): DistanceConverter.DistanceUnit {
        // A saved unit always wins, and the locale check runs only when the preference service
        // returns null.
        return preferenceService.getSavedDistanceUnit<DistanceConverter.DistanceUnit>() ?: detectDefaultDistanceUnit()
    }

    fun getWeightUnit(): WeightUnit {
        return preferenceService.getSavedWeightUnit<WeightUnit>() ?: detectDefaultWeightUnit()
    }

    fun setDistanceUnit(distanceUnit: DistanceConverter.DistanceUnit) {
        // The analytics property is updated before the value is saved, so a failed save still
        // leaves the tracker showing the new unit.
        tracker.setUserProperty(AnalyticsProperty.DistanceMeasurement, distanceUnit.trackingTag)
        preferenceService.saveDistanceUnit(distanceUnit)
    }

    fun setWeightUnit(weightUnit: WeightUnit) {
        tracker.setUserProperty(AnalyticsProperty.WeightMeasurement, weightUnit.trackingTag)
        preferenceService.saveWeightUnit(weightUnit)
    }

    /**
     * The two systems are read one after the other and not in parallel, and each read may trigger
     * locale detection and its tracking call.
     */
    suspend fun getUnitPreferences(): LayoutComponentPreferences = coroutineScope {
        val weightMeasurementSystem = getWeightMeasurementSystem()
        val distanceMeasurementSystem = getDistanceMeasurementSystem()
        // The clock format comes from the device's 24-hour setting, so it is never saved here.
        LayoutComponentPreferences(
            weightMeasurementSystem,
            distanceMeasurementSystem,
            if (DateFormat.is24HourFormat(appContext)) TimeUtils.ClockFormat.TIME_24_HOURS else TimeUtils.ClockFormat.TIME_12_HOURS,
        )
    }

    private fun getDistanceMeasurementSystem(): UnitSystem {
        // Both kilometers and meters count as metric, and because this `when` has no else branch,
        // a new distance unit needs its own branch here.
        return when (getDistanceUnit()) {
            DistanceConverter.DistanceUnit.MILES -> UnitSystem.IMPERIAL
            DistanceConverter.DistanceUnit.KILOMETERS -> UnitSystem.METRIC
            DistanceConverter.DistanceUnit.METERS -> UnitSystem.METRIC
        }
    }

    private fun getWeightMeasurementSystem(): UnitSystem {
        return when (getWeightUnit()) {
            WeightUnit.LB -> UnitSystem.IMPERIAL
            WeightUnit.KG -> UnitSystem.METRIC
        }
    }

    private fun detectDefaultDistanceUnit(): DistanceConverter.DistanceUnit {
        // The system resources give the device-wide locale list, so a locale set only inside the
        // app does not affect this choice.
        val locale = Resources.getSystem().configuration.locales[0]
        val unit = when (locale.country) {
            "MM", "US", "LR" -> DistanceConverter.DistanceUnit.MILES
            else -> DistanceConverter.DistanceUnit.KILOMETERS
        }
        tracker.setUserProperty(AnalyticsProperty.DistanceMeasurement, unit.trackingTag)
        return unit
    }

    private fun detectDefaultWeightUnit(): WeightUnit {
        val locale = Resources.getSystem().configuration.locales[0]
        val unit = if (locale.country == "US") WeightUnit.LB else WeightUnit.KG
        tracker.setUserProperty(AnalyticsProperty.WeightMeasurement, unit.trackingTag)
        return unit
    }
}
