/*
 * Works out once whether a free trial is offered and which trial CTA to show, and exposes the
 * result to the bound layout. Loading publishes a Resource into loadData, and ctaData is derived
 * from loadData through attachResourceSource.
 */
package app.dogo.com.dogo_android.subscription.contactus

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.subscription.PaywallTrialCta
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.util.extensionfunction.attachResourceSource
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult
import resource.Resource

class UnlockHelplineViewModel(
    private val interactor: CombinedOfferingsInteractor,
    private val remoteConfigService: RemoteConfigService,
) : ViewModel() {

    val loadData = MutableLiveData<Resource<CtaData>>()

    val ctaData: MediatorLiveData<CtaData> = MediatorLiveData<CtaData>().attachResourceSource(loadData)

    init {
        // Loading starts in init, so it runs once per view model instance and is not repeated when
        // the fragment's view is recreated.
        viewModelScope.launchWithResult(loadData) {
            val trialProductSku = interactor.getFreeTrialSku()

            CtaData(
                isFreeTrialAvailable = trialProductSku != null,
                trialCta = PaywallTrialCta.resolve(
                    remoteConfigStringKey = remoteConfigService.isPaywallWithTrialCtaString(),
                    sku = trialProductSku,
                ),
            )
        }
    }

    /**
     * Holds what the layout needs: the trial flag and the resolved CTA variant.
     */
    data class CtaData(
        val isFreeTrialAvailable: Boolean,
        val trialCta: PaywallTrialCta,
    )
}
