/*
 * Shows a Remove Ads offer dialog after locked content is closed and runs the purchase flow if the
 * user accepts. offerRemoveAdsThenClose asks paywallHelper for an offer and either calls onClosed
 * at once or shows the dialog through showRemoveAdsOffer. Accepting starts launchRestoreFlow,
 * which purchases and then calls onClosed. Declining or cancelling calls onClosed directly.
 */
package app.dogo.com.dogo_android.feature.subscription.removeads.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.ads.PurchaseResult
import app.dogo.com.dogo_android.feature.subscription.removeads.domain.RemoveAdsOffer
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.resources.ResourceIds2
import app.dogo.com.dogo_android.util.customview.dialog.generic.DogoAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * Presents the Remove Ads offer if one is available for [viewSource].
 *
 * - no offer → [onClosed]
 * - Remove Ads chosen → restore/purchase flow, then [onClosed]
 * - dismiss button or cancel → [onClosed]
 */
fun Fragment.offerRemoveAdsThenClose(
    paywallHelper: PaywallHelper,
    viewSource: String,
    onClosed: () -> Unit,
) {
    lifecycleScope.launch {
        // This suspends in lifecycleScope, so if the fragment's lifecycle is destroyed first, the
        // coroutine is cancelled and onClosed is not called.
        val offer = paywallHelper.onLockedContentClosed(viewSource)
        if (offer == null) {
            onClosed()
            return@launch
        }
        // requireActivity throws if the fragment is no longer attached when the offer arrives.
        requireActivity().showRemoveAdsOffer(
            offer = offer,
            onRemoveAdsSelected = { launchRestoreFlow(paywallHelper, viewSource, onClosed) },
            onDismissed = onClosed,
        )
    }
}

fun FragmentActivity.showRemoveAdsOffer(
    offer: RemoveAdsOffer,
    onRemoveAdsSelected: () -> Unit,
    onDismissed: () -> Unit,
) {
    // The neutral button and the cancel listener both route to onDismissed, so cancelling the
    // dialog counts as declining.
    DogoAlertDialogBuilder()
        .withTitle(ResourceIds2.removeAdsOfferTitle)
        .withBodyText(getString(ResourceIds2.removeAdsOfferBody, offer.formattedPrice))
        .withPositiveButton(ResourceIds2.removeAdsOfferConfirm) { onRemoveAdsSelected() }
        .withNeutralButton(ResourceIds2.dismiss) { onDismissed() }
        .withCancelListener { onDismissed() }
        .show(this)
}

/**
 * Runs the restore/purchase flow for the Remove Ads offer and shows a toast when
 * purchases were restored.
 */
private fun Fragment.launchRestoreFlow(
    paywallHelper: PaywallHelper,
    viewSource: String,
    onClosed: () -> Unit,
) {
    lifecycleScope.launch {
        val activity = requireActivity()
        val result = paywallHelper.purchaseRemoveAds(
            activity = activity,
            viewSource = viewSource,
        )
        // Only RESTORED gets feedback. Other results show nothing but still close.
        if (result == PurchaseResult.RESTORED) {
            requireActivity().showToast(ResourceIds2.purchasesRestored)
        }
        // This runs only after purchaseRemoveAds returns, so the caller continues once the flow
        // has finished.
        onClosed()
    }
}
