/*
 * Converts KusChatSetting to and from a JSON object with the Moshi streaming API. Each field's
 * value is handed to a per-type adapter that is resolved from the Moshi instance when this adapter
 * is built. fromJson accepts names in any order by matching them against a fixed options table,
 * whose positions are the branch numbers of its when. It also records, in a bit mask, which
 * constructor parameters that have defaults actually appeared. If all of them appeared it calls
 * the constructor directly; otherwise it calls a constructor found by reflection that takes the
 * mask and fills in the defaults, and caches that constructor in a volatile field.
 */
package com.kustomer.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi argument is used only while the fields below are initialised to resolve nested
 * adapters; it is not stored as a field.
 */
class KusChatSettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusChatSetting>() {
    /**
     * Caches the mask-taking constructor after its first reflective lookup, and is volatile so
     * that a lookup stored on one thread is visible to others. If two threads race, each may do
     * the lookup, and the later write replaces an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<KusChatSetting>? = null

    /**
     * Each name's position is the index that selectName returns, so the when branches in fromJson
     * depend on this order, and inserting a name shifts every later branch. For example,
     * "offhoursDisplay" sits at position 11 and is read into the availability property. Names not
     * in this table give -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "widgetType",
            "teamName",
            "teamIconUrl",
            "greeting",
            "activeForm",
            "activeAssistant",
            "enabled",
            "kbId",
            "brandId",
            "showAllBrandsConversationHistory",
            "offhoursDisplay",
            "offhoursImageUrl",
            "offhoursMessage",
            "volumeControl",
            "waitMessage",
            "closableChat",
            "singleSessionChat",
            "noHistory",
            "showBrandingIdentifier",
            "showTypingIndicatorCustomerWeb",
            "showTypingIndicatorWeb",
            "sharedPubNubKeySet",
            "orgPubNubKeysets",
            "assistantRules",
            "disableAttachments",
            "outboundChatEnabled",
            "sentry",
            "rawJson",
        )

    /**
     * Shared by every nullable String field for both reading and writing; the trailing name only
     * describes the field if the adapter lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * The read branch for widgetType turns a null result from this adapter into an unexpected-null
     * error, because widgetType is required and non-null.
     */
    private val kusPreferredViewAdapter: JsonAdapter<KusPreferredView> =
        moshi.adapter(
            KusPreferredView::class.java,
            emptySet(),
            "widgetType",
        )

    /**
     * Used for the non-null Booleans: enabled, showAllBrandsConversationHistory, closableChat,
     * singleSessionChat and noHistory. Each caller turns a null result into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "enabled",
        )

    /**
     * Serves the availability property, whose JSON name is offhoursDisplay in both directions.
     */
    private val kusChatAvailabilityAdapter: JsonAdapter<KusChatAvailability> =
        moshi.adapter(
            KusChatAvailability::class.java,
            emptySet(),
            "availability",
        )

    /**
     * volumeControl has no default, so an absent key and an explicit null both leave it null.
     */
    private val nullableKusVolumeControlSettingAdapter: JsonAdapter<KusVolumeControlSetting?> =
        moshi.adapter(
            KusVolumeControlSetting::class.java,
            emptySet(),
            "volumeControl",
        )

    /**
     * Uses the boxed Boolean type so that a JSON null comes back as null for the optional flags,
     * such as showBrandingIdentifier and disableAttachments.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "showBrandingIdentifier",
        )

    /**
     * Non-null adapter; the read branch throws on null because sharedPubNubKeySet is required.
     */
    private val pubNubKeySetAdapter: JsonAdapter<KusChatSetting.PubNubKeySet> =
        moshi.adapter(
            KusChatSetting.PubNubKeySet::class.java,
            emptySet(),
            "sharedPubNubKeySet",
        )

    /**
     * Built from a parameterized List type, so each element is read and written with the adapter
     * Moshi resolves for PubNubKeySet.
     */
    private val nullableListOfPubNubKeySetAdapter: JsonAdapter<List<KusChatSetting.PubNubKeySet>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                KusChatSetting.PubNubKeySet::class.java,
            ),
            emptySet(),
            "orgPubNubKeysets",
        )

    /**
     * Nullable list adapter for assistantRules, which has no default, so an absent key leaves it
     * null.
     */
    private val nullableListOfKusAssistantRuleAdapter: JsonAdapter<List<KusAssistantRule>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                KusAssistantRule::class.java,
            ),
            emptySet(),
            "assistantRules",
        )

    /**
     * sentry has a default, so an explicit JSON null still clears its mask bit and replaces that
     * default with null.
     */
    private val nullableKusSentryConfigAdapter: JsonAdapter<KusSentryConfig?> =
        moshi.adapter(
            KusSentryConfig::class.java,
            emptySet(),
            "sentry",
        )

    /**
     * Typed as Any, so rawJson becomes whatever Moshi's object adapter produces: maps, lists,
     * strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "rawJson",
        )

    /**
     * The capacity equals the length of the text built below.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("KusChatSetting").append(')')
    }

    /**
     * Reads exactly one JSON object. Each known name is decoded into a local nullable variable, so
     * if a key repeats, the last value wins, and keys may come in any order. Required properties
     * are checked only after the whole object has been consumed. The mask then selects direct or
     * reflective construction.
     */
    override fun fromJson(reader: JsonReader): KusChatSetting {
        var id: String? = null
        var widgetType: KusPreferredView? = null
        var teamName: String? = null
        var teamIconUrl: String? = null
        var greeting: String? = null
        var activeForm: String? = null
        var activeAssistant: String? = null
        var enabled: Boolean? = null
        var kbId: String? = null
        var brandId: String? = null
        // Starts as false rather than null. The direct path only runs when this field was read,
        // and on the reflective path a still-set bit 10 makes the constructor use its own default,
        // so this starting value never becomes the property.
        var showAllBrandsConversationHistory: Boolean? = false
        // Stays null when offhoursDisplay is absent; in that case bit 11 stays set, so the
        // reflective constructor substitutes its default.
        var availability: KusChatAvailability? = null
        var offhoursImageUrl: String? = null
        var offhoursMessage: String? = null
        var volumeControl: KusVolumeControlSetting? = null
        var waitMessage: String? = null
        var closableChat: Boolean? = null
        var singleSessionChat: Boolean? = null
        var noHistory: Boolean? = null
        var showBrandingIdentifier: Boolean? = null
        var showTypingIndicatorCustomerWeb: Boolean? = null
        var showTypingIndicatorWeb: Boolean? = null
        var sharedPubNubKeySet: KusChatSetting.PubNubKeySet? = null
        var orgPubNubKeysets: List<KusChatSetting.PubNubKeySet>? = null
        var assistantRules: List<KusAssistantRule>? = null
        var disableAttachments: Boolean? = null
        var outboundChatEnabled: Boolean? = null
        var sentry: KusSentryConfig? = null
        var rawJson: Any? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the name is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // id has no default, so no bit is cleared, and an absent id stays null.
                    id = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // A JSON null throws here; a missing key throws later, at construction time.
                    widgetType =
                        kusPreferredViewAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "widgetType",
                                "widgetType",
                                reader,
                            )
                }

                2 -> {
                    teamName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, because teamName is constructor parameter 2 counting from 0.
                    // This happens even when the value read is null, so an explicit null overrides
                    // the default.
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    teamIconUrl = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    greeting = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    activeForm = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    activeAssistant = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    enabled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "enabled",
                                "enabled",
                                reader,
                            )
                }

                8 -> {
                    kbId = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    brandId = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    showAllBrandsConversationHistory =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "showAllBrandsConversationHistory",
                                "showAllBrandsConversationHistory",
                                reader,
                            )
                    // 0xFFFFFBFF is the inverse of 1 shl 10, so it clears bit 10, which is
                    // showAllBrandsConversationHistory's parameter position.
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    // The JSON key is offhoursDisplay (the second name in the error), and its
                    // value is read into availability.
                    availability =
                        kusChatAvailabilityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "availability",
                                "offhoursDisplay",
                                reader,
                            )
                    // Clears bit 11, which is availability's parameter position.
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    offhoursImageUrl = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    offhoursMessage = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    volumeControl = nullableKusVolumeControlSettingAdapter.fromJson(reader)
                }

                15 -> {
                    waitMessage = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    closableChat =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "closableChat",
                                "closableChat",
                                reader,
                            )
                }

                17 -> {
                    singleSessionChat =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "singleSessionChat",
                                "singleSessionChat",
                                reader,
                            )
                }

                18 -> {
                    noHistory =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "noHistory",
                                "noHistory",
                                reader,
                            )
                }

                19 -> {
                    showBrandingIdentifier = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 19; a null that was read stays null, yet the field still counts
                    // as present.
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    // Clears bit 20, for parameter 20.
                    showTypingIndicatorCustomerWeb = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    // Clears bit 21, for parameter 21.
                    showTypingIndicatorWeb = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }

                22 -> {
                    // Required: a null throws here, and a missing key throws at construction time.
                    sharedPubNubKeySet =
                        pubNubKeySetAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sharedPubNubKeySet",
                                "sharedPubNubKeySet",
                                reader,
                            )
                }

                23 -> {
                    orgPubNubKeysets = nullableListOfPubNubKeySetAdapter.fromJson(reader)
                }

                24 -> {
                    assistantRules = nullableListOfKusAssistantRuleAdapter.fromJson(reader)
                }

                25 -> {
                    disableAttachments = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 25, which is disableAttachments' parameter position.
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }

                26 -> {
                    // Clears bit 26, for outboundChatEnabled.
                    outboundChatEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }

                27 -> {
                    sentry = nullableKusSentryConfigAdapter.fromJson(reader)
                    // Clears bit 27, for sentry.
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }

                28 -> {
                    // rawJson has no default, so no bit is cleared.
                    rawJson = nullableAnyAdapter.fromJson(reader)
                }

                -1 -> {
                    // Both calls are needed: skipName drops the unmatched name, and skipValue
                    // drops its whole value, including any nested object or array, so the loop
                    // resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        reader.endObject()
        // 0xF1C7F3FB is all ones with bits 2, 10, 11, 19, 20, 21, 25, 26 and 27 cleared, which
        // means every defaulted parameter was present. For example, JSON that lacks only teamName
        // leaves bit 2 set, so mask0 is 0xF1C7F3FF and the reflective path runs instead.
        if (mask0 == 0xF1C7F3FB.toInt()) {
            // The casts of showAllBrandsConversationHistory and availability succeed here, because
            // their branches throw on null and the mask proves both were read.
            @Suppress("UNCHECKED_CAST")
            return KusChatSetting(
                id = id,
                widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widgetType", reader),
                teamName = teamName,
                teamIconUrl = teamIconUrl,
                greeting = greeting,
                activeFormId = activeForm,
                activeAssistant = activeAssistant,
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                kbId = kbId,
                brandId = brandId,
                showAllBrandsConversationHistory = showAllBrandsConversationHistory as Boolean,
                availability = availability as KusChatAvailability,
                offHoursImageUrl = offhoursImageUrl,
                offHoursMessage = offhoursMessage,
                volumeControl = volumeControl,
                defaultWaitMessage = waitMessage,
                closableChat = closableChat ?: throw Util.missingProperty("closableChat", "closableChat", reader),
                singleSessionChat =
                    singleSessionChat
                        ?: throw Util.missingProperty("singleSessionChat", "singleSessionChat", reader),
                noHistory = noHistory ?: throw Util.missingProperty("noHistory", "noHistory", reader),
                showBrandingIdentifier = showBrandingIdentifier,
                showTypingIndicatorCustomerWeb = showTypingIndicatorCustomerWeb,
                showTypingIndicatorWeb = showTypingIndicatorWeb,
                sharedPubNubKeySet =
                    sharedPubNubKeySet
                        ?: throw Util.missingProperty("sharedPubNubKeySet", "sharedPubNubKeySet", reader),
                orgPubNubKeysets = orgPubNubKeysets,
                assistantRules = assistantRules,
                disableAttachments = disableAttachments,
                outboundChatEnabled = outboundChatEnabled,
                sentry = sentry,
                rawJson = rawJson,
            )
        } else {
            // The parameter types must match the declaration exactly: first the 29 property types,
            // with primitives for non-null Booleans and boxed types for nullable ones, then an Int
            // for the mask and the marker type. If this list drifts from KusChatSetting's
            // properties, getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<KusChatSetting> =
                constructorRef
                    ?: KusChatSetting::class.java.getDeclaredConstructor(
                        String::class.java,
                        KusPreferredView::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        KusChatAvailability::class.java,
                        String::class.java,
                        String::class.java,
                        KusVolumeControlSetting::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        KusChatSetting.PubNubKeySet::class.java,
                        List::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        KusSentryConfig::class.java,
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // mask0 makes every parameter whose bit is still set take its declared default instead
            // of the value passed here, and the marker slot gets null. The missingProperty checks
            // run while the arguments are evaluated, before the constructor is called. An
            // exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                id,
                widgetType ?: throw Util.missingProperty("widgetType", "widgetType", reader),
                teamName,
                teamIconUrl,
                greeting,
                activeForm,
                activeAssistant,
                enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                kbId,
                brandId,
                showAllBrandsConversationHistory,
                availability,
                offhoursImageUrl,
                offhoursMessage,
                volumeControl,
                waitMessage,
                closableChat ?: throw Util.missingProperty("closableChat", "closableChat", reader),
                singleSessionChat
                    ?: throw Util.missingProperty("singleSessionChat", "singleSessionChat", reader),
                noHistory ?: throw Util.missingProperty("noHistory", "noHistory", reader),
                showBrandingIdentifier,
                showTypingIndicatorCustomerWeb,
                showTypingIndicatorWeb,
                sharedPubNubKeySet
                    ?: throw Util.missingProperty("sharedPubNubKeySet", "sharedPubNubKeySet", reader),
                orgPubNubKeysets,
                assistantRules,
                disableAttachments,
                outboundChatEnabled,
                sentry,
                rawJson,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property under the same JSON names that fromJson reads, so the output can be
     * parsed back.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: KusChatSetting?,
    ) {
        // Rejects null instead of writing JSON null, because this adapter's type is the non-null
        // KusChatSetting.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("widgetType")
        kusPreferredViewAdapter.toJson(writer, value_.widgetType)
        writer.name("teamName")
        nullableStringAdapter.toJson(writer, value_.teamName)
        writer.name("teamIconUrl")
        nullableStringAdapter.toJson(writer, value_.teamIconUrl)
        writer.name("greeting")
        nullableStringAdapter.toJson(writer, value_.greeting)
        // The JSON name differs from the property: activeFormId is written as activeForm.
        writer.name("activeForm")
        nullableStringAdapter.toJson(writer, value_.activeFormId)
        writer.name("activeAssistant")
        nullableStringAdapter.toJson(writer, value_.activeAssistant)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("kbId")
        nullableStringAdapter.toJson(writer, value_.kbId)
        writer.name("brandId")
        nullableStringAdapter.toJson(writer, value_.brandId)
        writer.name("showAllBrandsConversationHistory")
        booleanAdapter.toJson(writer, value_.showAllBrandsConversationHistory)
        // availability is written under offhoursDisplay, matching options position 11.
        writer.name("offhoursDisplay")
        kusChatAvailabilityAdapter.toJson(writer, value_.availability)
        writer.name("offhoursImageUrl")
        nullableStringAdapter.toJson(writer, value_.offHoursImageUrl)
        writer.name("offhoursMessage")
        nullableStringAdapter.toJson(writer, value_.offHoursMessage)
        writer.name("volumeControl")
        nullableKusVolumeControlSettingAdapter.toJson(writer, value_.volumeControl)
        // defaultWaitMessage is written under waitMessage.
        writer.name("waitMessage")
        nullableStringAdapter.toJson(writer, value_.defaultWaitMessage)
        writer.name("closableChat")
        booleanAdapter.toJson(writer, value_.closableChat)
        writer.name("singleSessionChat")
        booleanAdapter.toJson(writer, value_.singleSessionChat)
        writer.name("noHistory")
        booleanAdapter.toJson(writer, value_.noHistory)
        writer.name("showBrandingIdentifier")
        // A null flag is handed to the writer as null; whether the name then appears depends on
        // the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.showBrandingIdentifier)
        writer.name("showTypingIndicatorCustomerWeb")
        nullableBooleanAdapter.toJson(writer, value_.showTypingIndicatorCustomerWeb)
        writer.name("showTypingIndicatorWeb")
        nullableBooleanAdapter.toJson(writer, value_.showTypingIndicatorWeb)
        writer.name("sharedPubNubKeySet")
        pubNubKeySetAdapter.toJson(writer, value_.sharedPubNubKeySet)
        writer.name("orgPubNubKeysets")
        nullableListOfPubNubKeySetAdapter.toJson(writer, value_.orgPubNubKeysets)
        writer.name("assistantRules")
        nullableListOfKusAssistantRuleAdapter.toJson(writer, value_.assistantRules)
        writer.name("disableAttachments")
        nullableBooleanAdapter.toJson(writer, value_.disableAttachments)
        writer.name("outboundChatEnabled")
        nullableBooleanAdapter.toJson(writer, value_.outboundChatEnabled)
        writer.name("sentry")
        nullableKusSentryConfigAdapter.toJson(writer, value_.sentry)
        writer.name("rawJson")
        // rawJson goes out through the object adapter, so it is written as whatever map, list or
        // scalar it holds.
        nullableAnyAdapter.toJson(writer, value_.rawJson)
        writer.endObject()
    }
}
