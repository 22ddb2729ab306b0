/*
 * SKUs with no instalment plan pass; otherwise the count must be 2, 3, 6 or 12.
 */
@file:JvmName("InstalmentPlanKt")

package app.dogo.com.dogo_android.subscription

fun DogoSkuDetails.hasSupportedInstalmentTerm(): Boolean {
  val paymentsCount = instalmentPlan?.paymentsCount ?: return true

  return paymentsCount in InstalmentPlan.SUPPORTED_PAYMENT_COUNTS
}
