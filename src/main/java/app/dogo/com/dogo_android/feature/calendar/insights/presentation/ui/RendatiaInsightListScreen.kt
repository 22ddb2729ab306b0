package app.dogo.com.dogo_android.feature.calendar.insights.presentation.ui

/** The insights list's screen key, named by its fragment and callers; it is [InsightsScreen]. */
typealias RendatiaInsightListScreen = InsightsScreen
