package app.dogo.com.dogo_android.repository.local

/**
 * The insight store is [InsightsRepository].
 */
typealias InsightRepository = InsightsRepository
