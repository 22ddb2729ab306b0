package app.dogo.com.dogo_android.repository.interactor

/**
 * The entitlements are the billing products of [BillingProduct].
 */
internal typealias EntitlementType = BillingProduct
