/*
 * Converts a Folder to and from a JSON object with Moshi, with one named key per property. The
 * constructor gets one Moshi adapter per value type, and both directions send each key through its
 * matching adapter, so several properties share the date and string adapters. Reading records in a
 * bitmask which keys appeared. If all sixteen were seen it calls the plain constructor; otherwise
 * it uses a default-argument constructor found by reflection and cached in constructorRef. Writing
 * always emits all sixteen keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class FolderJsonAdapter(moshi: Moshi) : JsonAdapter<Folder>() {
    /**
     * Each name's position here is both the index that selectName returns and the bit that
     * fromJson clears; for example, index 7 is name and clears bit 7. Inserting or reordering a
     * name means renumbering the when branches and masks to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created_time",
            "last_user_action_event_date", "link", "metadata", "modified_time", "is_private_to_user",
            "access_grant", "name", "privacy", "resource_key", "slack_incoming_webhooks_id",
            "slack_integration_channel", "slack_language_preference", "slack_user_preferences", "uri",
            "user")

    /**
     * One date adapter serves created_time, last_user_action_event_date and modified_time; the
     * property name passed here labels only the first of them.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "createdDate")

    /**
     * Shared by all eight String? properties, from link through uri.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "link")

    /**
     * The parameterized type keeps the FolderConnections and FolderInteractions arguments, so
     * Moshi resolves an adapter for the full generic Metadata type rather than the raw class.
     */
    private val metadataAdapter:
            JsonAdapter<Metadata<FolderConnections, FolderInteractions>?> =
            moshi.adapter(Types.newParameterizedType(Metadata::class.java, FolderConnections::class.java,
            FolderInteractions::class.java), emptySet(), "metadata")

    /**
     * The boxed Boolean type lets a JSON null come back as null instead of failing as a primitive
     * would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPrivateToUser")

    private val accessGrantAdapter: JsonAdapter<AccessGrant?> =
            moshi.adapter(AccessGrant::class.java, emptySet(), "accessGrant")

    private val privacyAdapter: JsonAdapter<FolderPrivacy?> =
            moshi.adapter(FolderPrivacy::class.java, emptySet(), "privacy")

    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<Folder>? = null

    override fun fromJson(reader: JsonReader): Folder {
        reader.beginObject()
        var createdDate: Date? = null
        var lastUserActionEventDate: Date? = null
        var link: String? = null
        var metadata: Metadata<FolderConnections, FolderInteractions>? = null
        var lastModifiedDate: Date? = null
        var isPrivateToUser: Boolean? = null
        var accessGrant: AccessGrant? = null
        var name: String? = null
        var privacy: FolderPrivacy? = null
        var resourceKey: String? = null
        var slackIncomingWebhooksId: String? = null
        var slackIntegrationChannel: String? = null
        var slackLanguagePreference: String? = null
        var slackUserPreferences: String? = null
        var uri: String? = null
        var user: User? = null
        // Starts with all 32 bits set, and each key read clears its own bit. A bit still set later
        // tells the default-argument constructor to use that parameter's declared default. A key
        // present with a JSON null still clears its bit, so that property becomes null rather than
        // its default. A repeated key overwrites the earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options (selectName returns -1) are skipped along with their
                    // values, so extra fields in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lastUserActionEventDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    link = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lastModifiedDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isPrivateToUser = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    accessGrant = accessGrantAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    privacy = privacyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    resourceKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    slackIncomingWebhooksId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    slackIntegrationChannel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    slackLanguagePreference = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    slackUserPreferences = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffff0000 means the low sixteen bits, one per key, are all cleared, so every property
        // was read and the plain constructor can take them directly. Example: an object holding
        // only name leaves mask0 at 0xffffff7f, which fails this test and takes the reflective
        // path with only bit 7 clear.
        return if (mask0 == 0xffff0000.toInt()) {
            Folder(
                    createdDate = createdDate,
                    lastUserActionEventDate = lastUserActionEventDate,
                    link = link,
                    metadata = metadata,
                    lastModifiedDate = lastModifiedDate,
                    isPrivateToUser = isPrivateToUser,
                    accessGrant = accessGrant,
                    name = name,
                    privacy = privacy,
                    resourceKey = resourceKey,
                    slackIncomingWebhooksId = slackIncomingWebhooksId,
                    slackIntegrationChannel = slackIntegrationChannel,
                    slackLanguagePreference = slackLanguagePreference,
                    slackUserPreference = slackUserPreferences,
                    uri = uri,
                    user = user
            )
        } else {
            // The parameter list is the sixteen property types in constructor order, followed by
            // the Int mask and the DefaultConstructorMarker; Metadata is given raw because
            // generics are erased. Changing Folder's properties without updating this list makes
            // getDeclaredConstructor throw NoSuchMethodException at runtime.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Folder> = this.constructorRef ?: Folder::class.java
                    .getDeclaredConstructor(Date::class.java, Date::class.java, String::class.java,
                    Metadata::class.java, Date::class.java, Boolean::class.javaObjectType,
                    AccessGrant::class.java, String::class.java, FolderPrivacy::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, User::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the same order. mask0 tells the constructor which of them to
            // replace with defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    createdDate,
                    lastUserActionEventDate,
                    link,
                    metadata,
                    lastModifiedDate,
                    isPrivateToUser,
                    accessGrant,
                    name,
                    privacy,
                    resourceKey,
                    slackIncomingWebhooksId,
                    slackIntegrationChannel,
                    slackLanguagePreference,
                    slackUserPreferences,
                    uri,
                    user,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes the sixteen keys in options order regardless of their values; when a property is
     * null, whether its key appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Folder?) {
        // A null Folder is rejected here; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created_time")
        dateAdapter.toJson(writer, value_.createdDate)
        writer.name("last_user_action_event_date")
        dateAdapter.toJson(writer, value_.lastUserActionEventDate)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("modified_time")
        dateAdapter.toJson(writer, value_.lastModifiedDate)
        writer.name("is_private_to_user")
        booleanAdapter.toJson(writer, value_.isPrivateToUser)
        writer.name("access_grant")
        accessGrantAdapter.toJson(writer, value_.accessGrant)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("privacy")
        privacyAdapter.toJson(writer, value_.privacy)
        writer.name("resource_key")
        stringAdapter.toJson(writer, value_.resourceKey)
        writer.name("slack_incoming_webhooks_id")
        stringAdapter.toJson(writer, value_.slackIncomingWebhooksId)
        writer.name("slack_integration_channel")
        stringAdapter.toJson(writer, value_.slackIntegrationChannel)
        writer.name("slack_language_preference")
        stringAdapter.toJson(writer, value_.slackLanguagePreference)
        // The key slack_user_preferences maps to the singular slackUserPreference property, just
        // as it fills the plural local in fromJson.
        writer.name("slack_user_preferences")
        stringAdapter.toJson(writer, value_.slackUserPreference)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * The capacity 28 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
     * 6 for Folder and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Folder").append(')')
    }
}
