/*
 * Declares four fixed promo style values as constants of one enum.
 */
package app.dogo.com.dogo_android.subscription.landing.queue

enum class PromoDialogOverrideStyle {
    CHRISTMAS,
    NEW_YEAR,
    VALENTINE,
    MARCH_8,
}
