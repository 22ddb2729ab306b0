package com.kustomer.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The kind of object a realtime or REST payload carries. */
enum class KusModelType {
    @Json(name = "chat_message") CHAT_MESSAGE,
    @Json(name = "chat_session") CHAT_SESSION,
    @Json(name = "satisfaction_response") SATISFACTION_RESPONSE,
}

/** A JSON:API style envelope: the main object and the objects included with it. */
@JsonClass(generateAdapter = false)
data class KusObjectBaseModel(
    val data: KusObjectData?,
    val included: List<KusObjectData>? = null,
)

data class KusObjectData(
    val id: String?,
    val type: KusModelType?,
    val attributes: Map<String, Any?>? = null,
    val relationships: KusRelationships? = null,
)

/** The related objects of a payload, each given by its id. */
data class KusRelationships(
    val brand: KusObjectRelationship? = null,
    val customer: KusObjectRelationship? = null,
    val source: KusObjectRelationship? = null,
    val target: KusObjectRelationship? = null,
)

data class KusObjectRelationship(val data: KusObjectReference?)

data class KusObjectReference(val id: String?, val type: String? = null)

fun KusRelationships.getBrandId(): String? = brand?.data?.id

/** Which screen the support widget opens on. */
enum class KusPreferredView {
    @Json(name = "default") DEFAULT,
    @Json(name = "chat_history") CHAT_HISTORY,
    @Json(name = "kb_only") KB_ONLY,
}

/** Whether chat is open, closed for the day, or switched off. */
enum class KusChatAvailability {
    @Json(name = "online") KUS_ONLINE,
    @Json(name = "offline") KUS_OFFLINE,
    @Json(name = "hide_chat") KUS_DISABLED,
}

data class KusVolumeControlSetting(
    val useDynamicWaitMessage: Boolean? = null,
    val customWaitMessage: String? = null,
)

data class KusAssistantRule(
    val assistant: String? = null,
    val conditions: List<Any>? = null,
)

data class KusSentryConfig(
    val enabled: Boolean? = null,
    val dsn: String? = null,
)

@JsonClass(generateAdapter = true)
data class KusChatSetting(
    val id: String?,
    val widgetType: KusPreferredView,
    val teamName: String? = null,
    val teamIconUrl: String?,
    val greeting: String?,
    @Json(name = "activeForm") val activeFormId: String?,
    val activeAssistant: String?,
    val enabled: Boolean,
    val kbId: String?,
    val brandId: String?,
    val showAllBrandsConversationHistory: Boolean = false,
    @Json(name = "offhoursDisplay") val availability: KusChatAvailability = KusChatAvailability.KUS_ONLINE,
    @Json(name = "offhoursImageUrl") val offHoursImageUrl: String?,
    @Json(name = "offhoursMessage") val offHoursMessage: String?,
    val volumeControl: KusVolumeControlSetting?,
    @Json(name = "waitMessage") val defaultWaitMessage: String?,
    val closableChat: Boolean,
    val singleSessionChat: Boolean,
    val noHistory: Boolean,
    val showBrandingIdentifier: Boolean? = null,
    val showTypingIndicatorCustomerWeb: Boolean? = null,
    val showTypingIndicatorWeb: Boolean? = null,
    val sharedPubNubKeySet: PubNubKeySet,
    val orgPubNubKeysets: List<PubNubKeySet>?,
    val assistantRules: List<KusAssistantRule>?,
    val disableAttachments: Boolean? = null,
    val outboundChatEnabled: Boolean? = null,
    val sentry: KusSentryConfig? = null,
    val rawJson: Any?,
) {
    /** The message shown while waiting for an agent (JSON "waitMessage"). */
    val waitMessage: String?
        get() = defaultWaitMessage

    /** The brand chat runs under: the one the app chose, else the settings' own. */
    fun brandId(): String? = com.kustomer.core.KustomerCore.kustomerOptions?.chatBrandId ?: brandId

    /** The assistant that greets new conversations. */
    fun assistantId(): String? = activeAssistant

    @JsonClass(generateAdapter = true)
    data class PubNubKeySet(
        val publishKey: String,
        val subscribeKey: String,
        val brand: String?,
    )
}

/** A business schedule: the hours chat is staffed. */
data class KusSchedule(
    val id: String,
    val name: String? = null,
    val timezone: String? = null,
    val hours: Map<String, List<List<Int>>>? = null,
)

/** The message a new conversation starts with, shown as sent by [direction]. */
@kotlinx.parcelize.Parcelize
data class KusInitialMessage(
    val body: String,
    val direction: com.kustomer.core.models.chat.KusChatMessageDirection,
) : android.os.Parcelable

/** Who the signed-in customer is, in the identity request. */
data class KusIdentityPostBody(
    val externalToken: String,
)

data class KusIdentifiedCustomer(
    val id: String?,
    val token: String?,
    val verified: Boolean = false,
)

/** The session token the SDK sends on every chat call. */
data class KusTrackingToken(
    val token: String,
    val customerId: String? = null,
    val verified: Boolean = false,
    val email: String? = null,
    val externalId: String? = null,
)
