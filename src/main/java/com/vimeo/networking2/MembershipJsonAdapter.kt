/*
 * Converts Membership to and from a JSON object with Moshi. Child adapters for each field type are
 * built once. fromJson records in a bit mask which of the four known keys appeared. It then builds
 * the object with the plain constructor when all four were seen, and otherwise with the Kotlin
 * default-argument constructor, found by reflection and cached. toJson writes all four keys in a
 * fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class MembershipJsonAdapter(moshi: Moshi) : JsonAdapter<Membership>() {
    /**
     * The key order fixes the indexes selectName returns: 0 display, 1 type, 2 badge, 3
     * subscription. The when branches and the mask bits depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display",
            "type",
            "badge",
            "subscription")

    /**
     * Used for both display and type, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "display")

    private val badgeAdapter: JsonAdapter<UserBadge?> = moshi.adapter(UserBadge::class.java,
            emptySet(), "badge")

    private val subscriptionAdapter: JsonAdapter<Subscription?> =
            moshi.adapter(Subscription::class.java, emptySet(), "subscription")

    /**
     * Set when the first partial object is built and reused after that; volatile so a constructor
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<Membership>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Membership").append(')')
    }

    override fun fromJson(reader: JsonReader): Membership {
        var display: String? = null
        var type: String? = null
        var badge: UserBadge? = null
        var subscription: Subscription? = null
        // All bits start set, and reading a key clears its bit, so a set bit marks a parameter
        // that takes its declared default. A key present with a JSON null still clears its bit and
        // passes null explicitly.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // display
                    display = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // type
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // badge
                    badge = badgeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // subscription
                    subscription = subscriptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // For example, if only display and type are present, mask0 ends as 0xfffffffc, so bits 2
        // and 3 make badge and subscription use their defaults. If all four are present, mask0 is
        // 0xfffffff0 and the plain constructor is used.
        return if (mask0 == 0xfffffff0.toInt()) {
            // Non-generated constructor path
            Membership(
                display = display,
                rawType = type,
                badge = badge,
                subscription = subscription
            )
        } else {
            // TODO optimize reflection
            val constructorRef = this.constructorRef ?:
                    Membership::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            UserBadge::class.java,
                            Subscription::class.java,
                            kotlin.Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructorRef.newInstance(
                display,
                type,
                badge,
                subscription,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
            value_: Membership?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("display")
        stringAdapter.toJson(writer, value_.display)

        writer.name("type")
        stringAdapter.toJson(writer, value_.rawType)

        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)

        writer.name("subscription")
        subscriptionAdapter.toJson(writer, value_.subscription)

        writer.endObject()
    }
}
