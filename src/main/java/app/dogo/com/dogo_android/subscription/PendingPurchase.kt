/*
 * Records a purchase in progress; the package type is kept by name and mapped back, with unmatched
 * names giving UNKNOWN.
 */
package app.dogo.com.dogo_android.subscription

import com.revenuecat.purchases.PackageType

data class PendingPurchase(
  val startedAtMs: Long,
  val productId: String,
  val packageTypeName: String,
  val hadActiveSubscriptionAtStart: Boolean,
  val lifetimeValueRequest: CustomerLifetimeValueRequestProperties,
  val fiCollarPrice: Double?,
) {
  fun packageType(): PackageType =
    PackageType.entries.firstOrNull { it.name == packageTypeName }
      ?: PackageType.UNKNOWN

  /**
   * A grant exists only when fiCollarPrice is set.
   */
  fun grant(): PurchaseGrant? =
    fiCollarPrice?.let(PurchaseGrant::FiCollar)
}
