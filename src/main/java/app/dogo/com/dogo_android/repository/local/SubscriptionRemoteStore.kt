package app.dogo.com.dogo_android.repository.local

/**
 * The training-time store is [TrainingTimeRepository].
 */
typealias SubscriptionRemoteStore = TrainingTimeRepository
