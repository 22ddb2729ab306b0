/*
 * Handles subscription purchase errors and restore results on an activity. onError starts a
 * restore for silent RevenueCat errors and shows a progress dialog while it runs. It ignores user
 * cancellations and passes every other error to processSubscriptionErrorMessage, which shows a
 * dialog or a toast. The progress dialog is kept in recoveringPurchaseDialog.
 * onPurchaseRestoreResults dismisses it on a message event, and clearState dismisses and drops it.
 * The companion picks the label for the subscribe button.
 */
package app.dogo.com.dogo_android.subscription

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions.AlreadySubscribed
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions.RevenueCatError
import app.dogo.com.dogo_android.util.extensionfunction.logError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showProgressDialog
import app.dogo.com.dogo_android.util.extensionfunction.showRestoreResultDialog
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.extensionfunction.unwrapError
import com.revenuecat.purchases.PurchasesErrorCode
import resource.Resource
import app.resources.StringIds

class SubscriptionHelper {
    /**
     * Set only by onError when a restore starts; dismissed by a restore message event or by
     * clearState.
     */
    private var recoveringPurchaseDialog: Dialog? = null

    /**
     * Returns a wrapping Exception only for a RevenueCatError whose isSilentError is true,
     * otherwise null; onError checks only whether the result is null.
     */
    private fun getRecoverableRevenueCatError(throwable: Throwable): Exception? =
        if (throwable is RevenueCatError && throwable.isSilentError()) {
            Exception(throwable.toString())
        } else {
            null
        }

    fun clearState() {
        recoveringPurchaseDialog?.dismiss()
        // Dropping the reference makes later dismiss calls through the null-safe access do
        // nothing.
        recoveringPurchaseDialog = null
    }

    fun onError(activity: FragmentActivity, throwable: Throwable, restorePurchase: () -> Unit) {
        // First match wins, so a silent RevenueCat error starts a restore even if it is also
        // marked user-cancelled. Errors that fall to the else branch use no generic fallback, so
        // an unmapped error shows nothing.
        when {
            getRecoverableRevenueCatError(throwable) != null -> {
                // Stored before the restore starts, so a result that reaches
                // onPurchaseRestoreResults can dismiss it.
                recoveringPurchaseDialog = activity.showProgressDialog()
                restorePurchase.invoke()
            }
            throwable is RevenueCatError && throwable.isUserCancelled -> Unit
            else -> processSubscriptionErrorMessage(activity, throwable)
        }
    }

    fun onPurchaseRestoreResults(activity: FragmentActivity, results: Resource<Boolean>, openSupport: () -> Unit) {
        // NavigateEvent data tells whether anything was restored: true shows restore_success,
        // false shows no_restore. ShowMessageEvent tracks and logs the error, dismisses the
        // progress dialog and offers the restore dialog with openSupport. Other resource states do
        // nothing.
        when (results) {
            is Resource.NavigateEvent -> {
                when {
                    results.data -> activity.showToast(StringIds.restore_success)
                    else -> activity.showToast(StringIds.no_restore)
                }
            }

            is Resource.ShowMessageEvent -> {
                AnalyticsTracker.trackError(results.error)
                activity.logError(results.error)
                recoveringPurchaseDialog?.dismiss()
                activity.showRestoreResultDialog(openSupport)
            }

            else -> {}
        }
    }

    fun processSubscriptionErrorMessage(
        activity: FragmentActivity?,
        throwable: Throwable,
        shouldFallbackToGenericToast: Boolean = false,
    ) {
        // Maps the unwrapped error: a PurchaseNotAllowedError code gives a dialog,
        // AlreadySubscribed gives a toast, and anything else gives null. The wrappers keep the
        // original throwable, not the unwrapped one.
        when (val error = throwable.unwrapError()) {
            is RevenueCatError -> when (error.error.code) {
                PurchasesErrorCode.PurchaseNotAllowedError -> ErrorMessageWrapper.DialogError(
                    throwable,
                    StringIds.purchase_not_allowed_message,
                )
                else -> null
            }
            is AlreadySubscribed -> ErrorMessageWrapper.ToastError(throwable, StringIds.already_subscribed)
            else -> null
        }.also {
            when (it) {
                is ErrorMessageWrapper.DialogError -> activity?.showErrorDialog(it.messageStringRes)
                is ErrorMessageWrapper.ToastError -> activity?.showToast(it.messageStringRes)
                else -> if (shouldFallbackToGenericToast) {
                    activity?.showToast(StringIds.an_error_has_ocurred)
                }
            }
        }
    }

    companion object {
        fun getSubscriptionButtonStringKey(
            sku: DogoSkuDetails,
            isResubscribe: Boolean,
            isPaidTrialPaywallEnabled: Boolean = false,
        ): Int {
            // First match wins. A collar grant beats a free trial, which beats resubscribe, which
            // beats the paid-trial flag. For example, resubscribing to a sku with 7 trial days
            // gives free_trial_continue_button.
            return when {
                sku.grant is PurchaseGrant.FiCollar -> StringIds.purchase_collar_button
                sku.freeTrialPeriodDays > 0 -> StringIds.free_trial_continue_button
                isResubscribe -> StringIds.resubscribe_button_text
                isPaidTrialPaywallEnabled -> StringIds.try_paid_button
                else -> StringIds.subscribe_button_text
            }
        }
    }
}
