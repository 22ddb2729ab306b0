package com.kustomer.core

import com.kustomer.core.models.chat.KusActiveAssistant
import com.kustomer.core.utils.log.KusLogLevel

/**
 * Settings of the core SDK: the API host, the log level, and the assistant, brand and business
 * schedule new conversations use.
 */
data class KustomerCoreOptions(
    val hostDomain: String,
    val logLevel: KusLogLevel,
    val chatActiveAssistant: KusActiveAssistant? = null,
    val chatBrandId: String? = null,
    val businessScheduleId: String? = null,
) {
    fun copyWith(
        chatActiveAssistant: KusActiveAssistant? = this.chatActiveAssistant,
        chatBrandId: String? = this.chatBrandId,
        businessScheduleId: String? = this.businessScheduleId,
    ): KustomerCoreOptions = copy(
        chatActiveAssistant = chatActiveAssistant,
        chatBrandId = chatBrandId,
        businessScheduleId = businessScheduleId,
    )

    class Builder(
        private val hostDomain: String,
        private val logLevel: KusLogLevel,
    ) {
        fun build(): KustomerCoreOptions = KustomerCoreOptions(hostDomain, logLevel)
    }
}
