/*
 * Declares a two-method contract for applying a discount and for clearing it again.
 */
package app.dogo.com.dogo_android.subscription.original.normal

interface ApplyDiscountCallback {
    fun applyDiscount()
    fun clearDiscount()
}
