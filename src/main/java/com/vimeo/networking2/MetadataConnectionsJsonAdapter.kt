/*
 * Reads and writes MetadataConnections for one concrete type argument, which Moshi passes in types
 * when it creates the adapter. The adapter for that type is fetched once in init. fromJson uses it
 * for the single known key. It builds the object directly when the key was seen, and otherwise
 * through the cached default-argument constructor. toJson always writes the key, whether or not
 * its value is null.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class MetadataConnectionsJsonAdapter<Connections_T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<MetadataConnections<Connections_T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("connections")

    private val connectionsAdapter: JsonAdapter<Connections_T?>

    init {
        // Exactly one type argument is expected, to match the single type parameter; any other
        // count makes construction fail with IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [Connections_T], but received ${types.size}"
        }
        connectionsAdapter = moshi.adapter<Connections_T?>(types[0], emptySet(), "connections") as JsonAdapter<Connections_T?>
    }

    @Volatile
    private var constructorRef: Constructor<MetadataConnections<Connections_T>>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MetadataConnections").append(')')
    }

    override fun fromJson(reader: JsonReader): MetadataConnections<Connections_T> {
        var connections: Connections_T? = null
        // Bit 0 is cleared when connections is read, so 0xfffffffe means the key was present and
        // no default is needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // connections
                    connections = connectionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // Non-generated constructor path
            MetadataConnections<Connections_T>(
                connections = connections
            )
        } else {
            // TODO optimize reflection
            val constructorRef = this.constructorRef ?:
                    (MetadataConnections::class.java.getDeclaredConstructor(
                            Any::class.java,
                            kotlin.Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<MetadataConnections<Connections_T>>).also { this.constructorRef = it }
            // The erased generic parameter is passed as Object. A mask0 of -1 tells the
            // constructor to use the default null, and the trailing null fills the marker
            // parameter.
            constructorRef.newInstance(
                connections,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetadataConnections<Connections_T>?) {
        // A null value is rejected here; the nullSafe wrapper must handle nulls before this
        // adapter is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("connections")
        connectionsAdapter.toJson(writer, value_.connections)

        writer.endObject()
    }
}
