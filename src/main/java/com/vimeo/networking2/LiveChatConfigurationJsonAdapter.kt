/*
 * Reads and writes LiveChatConfiguration as a JSON object with seven snake_case string keys.
 * fromJson matches each name against options, decodes the value with the one shared string
 * adapter, and clears that key's bit in a mask. The mask then picks the plain constructor or a
 * reflectively found default-argument constructor, which is cached in constructorRef. toJson
 * writes the seven keys back in the same order that options lists them.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveChatConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatConfiguration>() {
    /**
     * Index order here must match the when branches in fromJson: index 0 is api_key and index 6 is
     * storage_bucket.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("api_key",
            "app_id", "auth_domain", "database_url", "messaging_sender_id",
            "project_id", "storage_bucket")

    /**
     * This one adapter decodes and encodes all seven properties, and "apiKey" is the label passed
     * to Moshi for it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "apiKey")

    @Volatile
    private var constructorRef: Constructor<LiveChatConfiguration>? = null

    override fun fromJson(reader: JsonReader): LiveChatConfiguration {
        reader.beginObject()
        var apiKey: String? = null
        var appId: String? = null
        var authDomain: String? = null
        var databaseUrl: String? = null
        var messagingSenderId: String? = null
        var projectId: String? = null
        var storageBucket: String? = null
        // Bits left set mark properties missing from the JSON, so the default constructor fills them in
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and its value
                    // are both skipped here before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    apiKey = stringAdapter.fromJson(reader)
                    // Clears bit 0, and each later branch clears the next bit, up to bit 6 for
                    // storage_bucket; a key seen twice keeps its later value and its bit stays
                    // cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    appId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    authDomain = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    databaseUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    messagingSenderId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    projectId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    storageBucket = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // All seven keys present leaves only bits 7 to 31 set, which is 0xffffff80. Example: with
        // only api_key and app_id present the mask is 0xfffffffc, so the else branch runs with
        // bits 2 to 6 still set.
        return if (mask0 == 0xffffff80.toInt()) {
            LiveChatConfiguration(
                    apiKey,
                    appId,
                    authDomain,
                    databaseUrl,
                    messagingSenderId,
                    projectId,
                    storageBucket
            )
        } else {
            val localConstructor: Constructor<LiveChatConfiguration>? = constructorRef
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the seven values, then the mask as a
                // primitive int, then a marker parameter that is passed as null.
                constructorRef = LiveChatConfiguration::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef as Constructor<LiveChatConfiguration>
            } else {
                localConstructor
            }.newInstance(
                    apiKey,
                    appId,
                    authDomain,
                    databaseUrl,
                    messagingSenderId,
                    projectId,
                    storageBucket,
                    mask0,
                    null
            )
        }
    }

    /**
     * This throws on null, so nullable values need a nullSafe wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: LiveChatConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("api_key")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("app_id")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("auth_domain")
        stringAdapter.toJson(writer, value_.authDomain)
        writer.name("database_url")
        stringAdapter.toJson(writer, value_.databaseUrl)
        writer.name("messaging_sender_id")
        stringAdapter.toJson(writer, value_.messagingSenderId)
        writer.name("project_id")
        stringAdapter.toJson(writer, value_.projectId)
        writer.name("storage_bucket")
        stringAdapter.toJson(writer, value_.storageBucket)
        writer.endObject()
    }

    /**
     * 43 is the exact length of "GeneratedJsonAdapter(LiveChatConfiguration)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LiveChatConfiguration")
        append(')')
    }
}
