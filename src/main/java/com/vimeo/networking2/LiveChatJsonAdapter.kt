/*
 * Converts LiveChat to and from a JSON object with the keys room_id, token and user. Both string
 * keys share one string adapter, and user goes through Moshi's adapter for User. fromJson tracks
 * in a bit mask which of the three keys arrived and uses it to choose between the direct
 * constructor and a cached reflective default-argument constructor. toJson writes the three keys
 * in the order options lists them.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveChatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChat>() {
    /**
     * Indices 0, 1 and 2 select the when branches for roomId, token and user.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("room_id",
            "token", "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "roomId")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java,
            emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<LiveChat>? = null

    override fun fromJson(reader: JsonReader): LiveChat {
        reader.beginObject()
        var roomId: String? = null
        var token: String? = null
        var user: User? = null
        // Bits left set mark properties missing from the JSON, so the default constructor fills them in
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    roomId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 2 are cleared as their keys are read, so all three present gives 0xfffffff8.
        // Example: JSON with only user gives 0xfffffffb, which takes the reflective path with bits
        // 0 and 1 still set.
        return if (mask0 == 0xfffffff8.toInt()) {
            LiveChat(
                    roomId,
                    token,
                    user
            )
        } else {
            val localConstructor: Constructor<LiveChat>? = constructorRef
            if (localConstructor == null) {
                // Looked up once and then cached; the parameters are the three properties, the
                // mask as a primitive int, and the marker passed as null.
                constructorRef = LiveChat::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, User::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef as Constructor<LiveChat>
            } else {
                localConstructor
            }.newInstance(
                    roomId,
                    token,
                    user,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveChat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room_id")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(LiveChat)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("LiveChat")
        append(')')
    }
}
