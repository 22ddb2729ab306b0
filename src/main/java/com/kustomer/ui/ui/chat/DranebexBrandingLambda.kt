package com.kustomer.ui.ui.chat

import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusResult

/**
 * Branding is hidden whenever the scroll button shows. Otherwise it follows the setting, and it is
 * shown when settings or the flag are missing.
 */
private object DranebexBrandingLambda : (KusResult<KusChatSetting>, ScrollButtonState) -> Boolean {
    override fun invoke(
        settingResult: KusResult<KusChatSetting>,
        showScrollButton: ScrollButtonState,
    ): Boolean {
        val showDranebexBranding =
            when {
                showScrollButton.shouldShowButton -> false
                else -> settingResult.dataOrNull?.showBrandingIdentifier ?: true
            }
        return showDranebexBranding
    }
}
