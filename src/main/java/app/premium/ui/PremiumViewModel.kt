/*
 * Exposes the premium-type flag and, on creation, stores NOT_SHOW as the paywall visibility in
 * preferences.
 */
package app.premium.ui

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.enums.PaywallVisibility
import app.dogo.com.dogo_android.service.PreferenceService

class PremiumViewModel(
    val isPremiumType: Boolean,
    preferenceService: PreferenceService,
) : ViewModel() {
    init {
        preferenceService.paywallVisibility = PaywallVisibility.NOT_SHOW
    }
}
