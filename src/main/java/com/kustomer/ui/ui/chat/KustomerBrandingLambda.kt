package com.kustomer.ui.ui.chat

import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusResult

/**
 * Branding is hidden whenever the scroll button shows. Otherwise it follows the setting, and it is
 * shown when settings or the flag are missing.
 */
private object KustomerBrandingLambda : (KusResult<KusChatSetting>, ScrollButtonState) -> Boolean {
    override fun invoke(
        settingResult: KusResult<KusChatSetting>,
        showScrollButton: ScrollButtonState,
    ): Boolean {
        val showKustomerBranding =
            when {
                showScrollButton.shouldShowButton -> false
                else -> settingResult.dataOrNull?.showBrandingIdentifier ?: true
            }
        return showKustomerBranding
    }
}
