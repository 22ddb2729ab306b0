/*
 * Formats a money amount in the default locale's currency style, dropping the decimals for whole
 * amounts.
 */
package insurance.viewdata

import kotlin.math.roundToInt
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun formatPrice(
    amount: Double,
    currencyCode: String,
): String {
    // An unknown currency code falls back to the rounded bare number with no symbol; for example,
    // 12.6 gives 13.
    val resolvedCurrency = runCatching { Currency.getInstance(currencyCode) }.getOrNull() ?: return amount.roundToInt().toString()

    return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        currency = resolvedCurrency
        if (amount % 1.0 == 0.0) {
            maximumFractionDigits = 0
        }
    }.format(amount)
}
