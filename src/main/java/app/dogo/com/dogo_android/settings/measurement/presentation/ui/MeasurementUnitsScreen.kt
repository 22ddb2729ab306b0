package app.dogo.com.dogo_android.settings.measurement.presentation.ui

/** Settings opens the unit choice under this name; it is [MeasurementSelectScreen]. */
typealias MeasurementUnitsScreen = MeasurementSelectScreen
