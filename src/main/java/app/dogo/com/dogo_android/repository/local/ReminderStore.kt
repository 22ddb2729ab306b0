package app.dogo.com.dogo_android.repository.local

/**
 * The weight-event store is [WeightEventRepository].
 */
typealias ReminderStore = WeightEventRepository
