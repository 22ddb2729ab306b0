/*
 * Maps a LiveEventInteractions to and from a JSON object with the keys activate, delete and edit,
 * all read and written by one BasicInteraction adapter. fromJson records in a bit mask which keys
 * it saw. It then calls the plain constructor when all three keys were present, and otherwise a
 * cached, reflectively found default-argument constructor that fills the missing ones. toJson
 * writes the three keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LiveEventInteractionsJsonAdapter(moshi: Moshi) : JsonAdapter<LiveEventInteractions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activate", "delete", "edit")

  private val basicInteractionAdapter: JsonAdapter<BasicInteraction?> =
      moshi.adapter(BasicInteraction::class.java, emptySet(), "activate")

  /**
   * Holds the constructor found on first use; if two threads race past the null check, each only
   * repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LiveEventInteractions>? = null

  override fun fromJson(reader: JsonReader): LiveEventInteractions {
    var activate: BasicInteraction? = null
    var delete: BasicInteraction? = null
    var edit: BasicInteraction? = null
    // Every bit starts set, and each key read clears bit 0, 1 or 2. A bit left set makes that
    // parameter take its default. A key present with a JSON null still clears its bit, so null is
    // passed instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // activate could be null
          activate = basicInteractionAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // delete could be null
          delete = basicInteractionAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // edit could be null
          edit = basicInteractionAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the low three bits of -1 gives -8. With only activate and edit present, the mask is
    // -6, so delete (bit 1) takes its default through the reflective path.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      return LiveEventInteractions(
          activate = activate,
          delete = delete,
          edit = edit
      )
    } else {
      val localConstructor: Constructor<LiveEventInteractions> = this.constructorRef ?:
      LiveEventInteractions::class.java.getDeclaredConstructor(BasicInteraction::class.java,
          BasicInteraction::class.java, BasicInteraction::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      val args = arrayOfNulls<Any?>(5)
      args[0] = activate
      args[1] = delete
      args[2] = edit
      args[3] = mask0
      args[4] = null
      return localConstructor.newInstance(*args)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LiveEventInteractions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activate")
    basicInteractionAdapter.toJson(writer, value_.activate)
    writer.name("delete")
    basicInteractionAdapter.toJson(writer, value_.delete)
    writer.name("edit")
    basicInteractionAdapter.toJson(writer, value_.edit)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 21 for the type name and
   * 1 for ")".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LiveEventInteractions").append(')')
    }
}
