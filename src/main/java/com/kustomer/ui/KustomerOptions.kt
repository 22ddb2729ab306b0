/*
 * Holds the support UI's settings and turns them into the core options object. Three values
 * (active assistant, brand id, business schedule id) are not constructor arguments: they start
 * null, are written only through their setters, and are read by `toKustomerCoreOptions`.
 */
package com.kustomer.ui

import com.kustomer.core.KustomerCore
import com.kustomer.core.KustomerCoreOptions
import com.kustomer.core.models.chat.KusActiveAssistant
import com.kustomer.core.utils.log.KusLogLevel
import java.util.Locale

/** Settings of the support UI, and the core settings it hands on. */
class KustomerOptions(
    val hostDomain: String? = null,
    val logLevel: KusLogLevel = KusLogLevel.Error,
    val userLocale: Locale? = null,
    val useAppLocales: Boolean = false,
    val showInAppNotifications: Boolean = true,
    val shouldHideNewConversationButton: Boolean = false,
) {
    /**
     * `private set` leaves the setters below as the only writers. Each value stays null until its
     * setter runs.
     */
    var chatActiveAssistant: KusActiveAssistant? = null
        private set
    var brandId: String? = null
        private set
    var businessScheduleId: String? = null
        private set

    fun setChatActiveAssistant(activeAssistant: KusActiveAssistant) {
        chatActiveAssistant = activeAssistant
    }

    fun setBrandId(brandId: String) {
        this.brandId = brandId
    }

    fun setBusinessScheduleId(scheduleId: String) {
        businessScheduleId = scheduleId
    }

    /**
     * A null `hostDomain` falls back to `KustomerCore.hostDomain()`. The three set values pass
     * through as they are, null included. The locale, in-app notification and
     * new-conversation-button settings are not handed on.
     */
    fun toKustomerCoreOptions(): KustomerCoreOptions = KustomerCoreOptions(
        hostDomain = hostDomain ?: KustomerCore.hostDomain(),
        logLevel = logLevel,
        chatActiveAssistant = chatActiveAssistant,
        chatBrandId = brandId,
        businessScheduleId = businessScheduleId,
    )
}
