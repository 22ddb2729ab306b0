// Stand-in for RevenueCat's errors and purchase parameters (purchases, not served).
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.StoreProduct

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String
        get() = code.description
}

/**
 * Only seven codes here; RevenueCat's enum has more, such as NetworkError and UnknownError.
 */
enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    ReceiptAlreadyInUseError("The receipt is already in use by another subscriber."),
    ProductAlreadyPurchasedError("This product is already active for the user."),
    PaymentPendingError("The payment is pending."),
    OperationAlreadyInProgressError("The operation is already in progress."),
    IneligibleError("The user is not eligible for this offer."),
}

class PurchaseParams private constructor(
    val activity: Activity,
    val product: StoreProduct,
    val oldProductId: String?,
    val googleReplacementMode: GoogleReplacementMode?,
) {
    /**
     * Only a product here; RevenueCat's Builder also takes a Package.
     */
    class Builder(private val activity: Activity, private val product: StoreProduct) {
        private var oldProductId: String? = null
        private var replacementMode: GoogleReplacementMode? = null

        fun oldProductId(oldProductId: String): Builder = apply { this.oldProductId = oldProductId }

        fun googleReplacementMode(googleReplacementMode: GoogleReplacementMode): Builder =
            apply { replacementMode = googleReplacementMode }

        fun build(): PurchaseParams = PurchaseParams(activity, product, oldProductId, replacementMode)
    }
}
