/*
 * Redeems a typed discount code and exposes its outcome to the screen.
 * tryToValidateAndSaveDiscount runs inside launchWithResult with result as its target: it checks
 * connectivity, turns the raw text into a CouponToken and applies it through
 * ActiveDiscountInteractor. onError holds the error only while result is a ShowMessageEvent, and
 * clears when the input changes.
 */
package app.dogo.com.dogo_android.subscription.original.redeemcoupon

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.usecases.ActiveDiscountInteractor
import app.dogo.com.dogo_android.util.extensionfunction.attachTo
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult
import livedata.SingleLiveEvent
import java.net.UnknownHostException
import resource.Resource

class RedeemCodeViewModel(
    private val activeDiscountInteractor: ActiveDiscountInteractor,
    private val connectivityService: ConnectivityService,
) : ViewModel() {

    val codeInput = MutableLiveData("")

    val result = MutableLiveData<Resource<Coupon>>()

    val onSuccess = SingleLiveEvent<Coupon>().attachTo(result)

    val onError: MutableLiveData<Throwable?> = MediatorLiveData<Throwable?>().apply {
        addSource(codeInput) {
            // Clears a shown error once the user edits the code; the null check avoids emitting a
            // redundant null.
            if (value != null) value = null
        }

        addSource(result) {
            if (it is Resource.ShowMessageEvent) {
                value = it.error
            } else {
                value = null
            }
        }
    }

    fun tryToValidateAndSaveDiscount(codeInput: String) {
        viewModelScope.launchWithResult(result) {
            if (!connectivityService.isConnected()) {
                // Being offline is raised as UnknownHostException before any parsing, so no token
                // is built without a connection.
                throw UnknownHostException()
            }
            // This uses the parameter, which shadows the codeInput LiveData field, not the field's
            // current value.
            val couponToken = CouponToken.fromRaw(codeInput)
            activeDiscountInteractor.applyDiscount(couponToken)
        }
    }
}
