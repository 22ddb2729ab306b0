/*
 * Reads and writes KusMessageAction as a JSON object with displayText, value and valueType.
 * displayText and value are required on both construction paths. valueType has a Kotlin default,
 * so fromJson tracks only its presence in a bit mask. When valueType was read, the plain
 * constructor runs; otherwise the default-argument constructor, looked up once by reflection and
 * cached, fills in the default. toJson always writes all three keys.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class KusMessageActionJsonAdapter(moshi: Moshi) : JsonAdapter<KusMessageAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("displayText", "value", "valueType")

    /**
     * One String adapter serves both displayText and value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "displayText"
    )

    private val kusActionValueTypeAdapter: JsonAdapter<KusActionValueType> =
        moshi.adapter(
            KusActionValueType::class.java, emptySet(),
            "valueType"
        )

    @Volatile
    private var constructorRef: Constructor<KusMessageAction>? = null

    override fun fromJson(reader: JsonReader): KusMessageAction {
        var valueType: KusActionValueType? = null
        // Bit 2 matches valueType, the third constructor parameter; a set bit asks the
        // default-argument constructor to use the default.
        var mask0 = -1
        reader.beginObject()
        var displayText: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    displayText = stringAdapter.fromJson(reader)
                    if (displayText == null) {
                        throw Util.unexpectedNull("displayText", "displayText", reader)
                    }
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        // The error names the property value__ while the JSON key is value.
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                2 -> {
                    valueType = kusActionValueTypeAdapter.fromJson(reader)
                    if (valueType == null) {
                        throw Util.unexpectedNull("valueType", "valueType", reader)
                    }
                    // Example: -1 & ~4 = -5, the value tested after the loop.
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // valueType was read, so its default is not needed
        if (mask0 == -5) {
            // The required checks sit inside this branch because the mask only records whether
            // valueType was read.
            if (displayText == null) {
                throw Util.missingProperty("displayText", "displayText", reader)
            }
            if (value == null) {
                throw Util.missingProperty("value__", "value", reader)
            }
            return KusMessageAction(
                    displayText,
                    value,
                    valueType as KusActionValueType
            )
        } else {
            // Example: {"displayText":"Yes","value":"y"} leaves mask0 at -1, so this path runs and
            // valueType, still null, is replaced by TEXT.
            val localConstructor = this.constructorRef
            return (
                    if (localConstructor == null) {
                        // A racing first call may repeat this lookup; each gets an equivalent
                        // constructor, and whichever is stored is reused.
                        val localConstructor1: Constructor<KusMessageAction> =
                            KusMessageAction::class.java.getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                KusActionValueType::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER
                            )
                        this.constructorRef = localConstructor1
                        localConstructor1
                    } else {
                        localConstructor
                    }
                    ).newInstance(
                    if (displayText == null) {
                        // Checked while building the argument list, so a missing key throws
                        // JsonDataException before newInstance runs.
                        throw Util.missingProperty("displayText", "displayText", reader)
                    } else {
                        displayText
                    },
                    if (value == null) {
                        throw Util.missingProperty("value__", "value", reader)
                    } else {
                        value
                    },
                    valueType,
                    mask0,
                    null,
            ) as KusMessageAction
        }
    }

    override fun toJson(writer: JsonWriter, value: KusMessageAction?) {
        // Null input throws; callers wrap the adapter with nullSafe() to accept null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayText")
        stringAdapter.toJson(writer, value.displayText)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("valueType")
        kusActionValueTypeAdapter.toJson(writer, value.valueType)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("KusMessageAction").append(')')
    }
}
