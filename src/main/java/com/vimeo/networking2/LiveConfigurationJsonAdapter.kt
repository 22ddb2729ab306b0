/*
 * Converts LiveConfiguration to and from a JSON object with the nested keys chat and heartbeat,
 * each delegated to the adapter Moshi supplies for that type. fromJson records in a two-bit mask
 * which keys appeared. It calls the plain constructor when both did, and otherwise the cached
 * reflective default-argument constructor with the mask. toJson calls name for both keys and hands
 * each property value, null or not, to its adapter.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chat",
            "heartbeat")

    /**
     * Typed as nullable to match the nullable chat property; heartbeatAdapter below follows the
     * same pattern.
     */
    private val chatAdapter: JsonAdapter<LiveChatConfiguration?> =
            moshi.adapter(LiveChatConfiguration::class.java, emptySet(),
            "chat")

    private val heartbeatAdapter: JsonAdapter<LiveHeartbeatConfiguration?> =
            moshi.adapter(LiveHeartbeatConfiguration::class.java,
            emptySet(), "heartbeat")

    @Volatile
    private var constructorRef: Constructor<LiveConfiguration>? = null

    override fun fromJson(reader: JsonReader): LiveConfiguration {
        reader.beginObject()
        var chat: LiveChatConfiguration? = null
        var heartbeat: LiveHeartbeatConfiguration? = null
        // Bits left set mark properties missing from the JSON, so the default constructor fills them in
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name and its
                    // whole value, nested objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chat = chatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    heartbeat = heartbeatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared. Example: {"chat":{...}} alone leaves
        // 0xfffffffd, so heartbeat falls back to its declared default of null.
        return if (mask0 == 0xfffffffc.toInt()) {
            LiveConfiguration(
                    chat,
                    heartbeat
            )
        } else {
            val localConstructor: Constructor<LiveConfiguration>? = constructorRef
            if (localConstructor == null) {
                // Parameter types must mirror LiveConfiguration's declared properties in order,
                // followed by the int mask and the marker class.
                constructorRef = LiveConfiguration::class.java.getDeclaredConstructor(LiveChatConfiguration::class.java,
                        LiveHeartbeatConfiguration::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef as Constructor<LiveConfiguration>
            } else {
                localConstructor
            }.newInstance(
                    chat,
                    heartbeat,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat")
        chatAdapter.toJson(writer, value_.chat)
        writer.name("heartbeat")
        heartbeatAdapter.toJson(writer, value_.heartbeat)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(LiveConfiguration)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LiveConfiguration")
        append(')')
    }
}
