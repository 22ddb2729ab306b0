/*
 * Converts FileTransferPage to and from a JSON object whose only known key is "link", reading and
 * writing the value through one String adapter. fromJson records in a bit mask whether "link"
 * appeared, then calls either the primary constructor or a defaults constructor found by
 * reflection and cached in constructorRef. toJson passes the "link" key to the writer even when
 * its value is null, and it rejects a null FileTransferPage.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FileTransferPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileTransferPage>() {
    /**
     * selectName returns 0 for "link" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val linkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "link")

    /**
     * Cached after the first lookup. A race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FileTransferPage>? = null

    override fun fromJson(reader: JsonReader): FileTransferPage? {
        var link: String? = null
        // Bit 0 is cleared when "link" is read, even if its value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then the value leaves the reader at the next name. A
                    // repeated "link" overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    link = linkAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
            }
        }
        reader.endObject()
        // -2 means "link" was present. Otherwise the mask stays -1, and the defaults constructor
        // supplies link's default.
        return if (mask == -2) {
            FileTransferPage(
                    link = link
            )
        } else {
            // The parameter types are String, then the primitive Int mask, then the marker. With
            // mask -1, bit 0 is set, so link takes its declared default.
            val localConstructor = constructorRef ?: FileTransferPage::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            val `object` = localConstructor.newInstance(
                    link,
                    mask,
                    null
            )
            `object`
        }
    }

    override fun toJson(writer: JsonWriter, value_: FileTransferPage?) {
        // Callers that need null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        linkAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    /**
     * 38 = 21-char prefix + 16-char "FileTransferPage" + ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FileTransferPage").append(')')
    }
}
