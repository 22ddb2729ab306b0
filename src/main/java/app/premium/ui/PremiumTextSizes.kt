/*
 * Extension setters that size TextView text in sp by premium type; null or false gets the larger
 * non-premium size.
 */
package app.premium.ui

import android.widget.TextView

object PremiumTextSizes {
    @JvmStatic
    fun TextView.applyBodyTextSize(isPremiumType: Boolean?) {
        textSize = if (isPremiumType == true) 14f else 18f
    }

    @JvmStatic
    fun TextView.applyHeadingTextSize(isPremiumType: Boolean?) {
        textSize = if (isPremiumType == true) 24f else 28f
    }
}
