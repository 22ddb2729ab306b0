package app.dogo.com.dogo_android.repository.interactor

/**
 * The subscription levels are the billing products of [BillingProduct].
 */
internal typealias SubscriptionLevels = BillingProduct
