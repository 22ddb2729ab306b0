/*
 * Looks up store product details for a list of product IDs through RevenueCat by wrapping the
 * callback-based lookup in a suspending call. getProductInfo delegates to the getProductsSuspend
 * extension, which resumes with the products or throws PurchasesException.
 */
package app.dogo.com.dogo_android.subscription.usecases

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ProductInteractor(private val purchases: Purchases) {

    suspend fun getProductInfo(productIds: List<String>): List<StoreProduct> {
        return purchases.getProductsSuspend(productIds)
    }

    // Bridges the callback-based product lookup into a suspending call.
    suspend fun Purchases.getProductsSuspend(productIds: List<String>): List<StoreProduct> =
            suspendCancellableCoroutine { cont ->
                getProductsWith(productIds,
                        { error -> cont.resumeWithException(PurchasesException(error)) },
                        { products -> cont.resume(products) }
                )
            }

    /**
     * Keeps only the underlying error message as the exception message, so the rest of the
     * PurchasesError is dropped.
     */
    class PurchasesException(purchasesError: PurchasesError) : Exception(purchasesError.underlyingErrorMessage)
}
