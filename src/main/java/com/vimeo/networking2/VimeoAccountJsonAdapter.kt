/*
 * Converts a VimeoAccount to and from a JSON object with the keys access_token, expires_on,
 * refresh_token, scope, user and token_type, handing each value to a Moshi adapter for its type.
 * fromJson reads keys by index into locals and uses a bit mask to record which optional keys were
 * absent. If every optional key was present it calls the constructor directly; otherwise it calls
 * the defaults-aware constructor by reflection and caches it in constructorRef. toJson writes all
 * six keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * ```
 * data class VimeoAccount constructor(
 *     @Json(name = "access_token") val accessToken: String,
 *     @Json(name = "expires_on") val expiresOn: Date? = null,
 *     @Json(name = "refresh_token") val refreshToken: String? = null,
 *     @Json(name = "scope") val scope: String? = null,
 *     @Json(name = "user") val user: User? = null,
 *     @Json(name = "token_type") val tokenType: String? = null
 * )
 * ```
 *
 */
public class VimeoAccountJsonAdapter(moshi: Moshi) : JsonAdapter<VimeoAccount>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering names
     * means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_on", "refresh_token",
        "scope", "user", "token_type")

    private val accessTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val expiresOnAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "expiresOn")

    /**
     * This one nullable String adapter serves refresh_token, scope and token_type alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "refreshToken")

    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; concurrent first calls
     * may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VimeoAccount>? = null

    override fun toString(): 
        String = buildString(34) { append("GeneratedJsonAdapter(").append("VimeoAccount").append(')') }

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): VimeoAccount {
        var accessToken: String? = null
        var expiresOn: Date? = null
        var refreshToken: String? = null
        var scope: String? = null
        var user: User? = null
        var tokenType: String? = null

        // Starts with all bits set, and reading optional key n clears bit n (1 to 5), so a bit
        // still set marks a parameter the constructor must default; bit 0 is never cleared because
        // access_token has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, while the optional keys accept null as a
                    // value.
                    accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                        "access_token", reader)
                }
                1 -> {
                    expiresOn = expiresOnAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    scope = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Target is ~62, i.e. -63. Example: with only access_token and user present, just bit 4 is
        // cleared, so mask0 is -17 and the reflective branch runs.
        if (mask0 == (1 shl 5).inv() and (1 shl 4).inv() and (1 shl 3).inv() and (1 shl 2).inv() and (1 shl 1).inv() ) {
            return VimeoAccount(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                expiresOn = expiresOn,
                refreshToken = refreshToken,
                scope = scope,
                user = user,
                tokenType = tokenType,
            )
        } else {
            // The lookup names the six property types plus an Int for the mask and the
            // default-marker type, and the call passes null for that marker.
            val localConstructor: Constructor<VimeoAccount> = this.constructorRef ?:
                VimeoAccount::class.java.getDeclaredConstructor(String::class.java,
                Date::class.java, String::class.java, String::class.java, User::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // An access_token missing from the object entirely fails here with missingProperty
            // before any instance is built.
            return localConstructor.newInstance(accessToken ?: throw Util.missingProperty("accessToken",
                "access_token", reader), expiresOn, refreshToken, scope, user, tokenType, mask0,
                null)
        }
    }

    /**
     * A null account is rejected here, while null fields go to their adapters, which decide how
     * null is written.
     */
    public override fun toJson(writer: JsonWriter, value_: VimeoAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        accessTokenAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_on")
        expiresOnAdapter.toJson(writer, value_.expiresOn)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.endObject()
    }
}
