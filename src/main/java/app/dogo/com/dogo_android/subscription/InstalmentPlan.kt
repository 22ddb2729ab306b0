/*
 * Holds an instalment plan and formats its per-payment and total prices with the supplied
 * formatter.
 */
package app.dogo.com.dogo_android.subscription

import java.text.NumberFormat

data class InstalmentPlan(
  val paymentsCount: Int,
  val renewalPaymentsCount: Int,
  private val pricePerPayment: Double,
  private val formatter: NumberFormat,
) {

  /**
   * Multiplies the passed price, not the stored one, by paymentsCount; e.g. 9.99 with 3 payments
   * formats 29.97.
   */
  fun formatTotalOf(pricePerPayment: Double): String =
    formatter.format(pricePerPayment * paymentsCount)

  companion object {

    val SUPPORTED_PAYMENT_COUNTS: Set<Int> = setOf(2, 3, 6, 12)
  }

  val totalPrice: Double = pricePerPayment * paymentsCount

  val formattedPricePerPayment: String
    get() = formatter.format(pricePerPayment)

  val formattedTotalPrice: String
    get() = formatter.format(totalPrice)
}
