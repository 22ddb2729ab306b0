/*
 * Converts a ConnectedAppList to and from a JSON object with the keys "total", "data" and
 * "filtered_total". fromJson passes each known key's value to a nested adapter and clears one bit
 * of mask0 per key. The final mask then chooses between the plain constructor and the defaults
 * constructor, whose reflective lookup is cached in constructorRef.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConnectedAppListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConnectedAppList>() {
  /**
   * selectName returns an index into this list, so cases 0, 1 and 2 below follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "data",
      "filtered_total")

  /**
   * Also reads and writes filtered_total, which has the same nullable Int type.
   */
  private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val dataAdapter: JsonAdapter<List<ConnectedApp>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConnectedApp::class.java),
      emptySet(), "data")

  /**
   * Set on first use; if two threads race, each only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ConnectedAppList>? = null

  /**
   * Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for the class name and 1
   * for ")".
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ConnectedAppList").append(')')
  }

  override fun fromJson(reader: JsonReader): ConnectedAppList = reader.run {
    var total: Int? = null
    var data: List<ConnectedApp>? = null
    var filteredTotal: Int? = null
    beginObject()
    // All bits start set. Bits 0, 1 and 2 are cleared when their key is read, even when the value
    // is JSON null. A repeated key overwrites the earlier value.
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> {
          total = totalAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          data = dataAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          filteredTotal = totalAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    endObject()
    // Example: {"total": 5} leaves mask0 at 0xFFFFFFFE, not 0xFFFFFFF8, so the else branch runs.
    // The still-set bits 1 and 2 make data and filteredTotal take their defaults.
    return@run if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ConnectedAppList(
          total = total,
          data = data,
          filteredTotal = filteredTotal
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConnectedAppList> = this@ConnectedAppListJsonAdapter.constructorRef ?:
          ConnectedAppList::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@ConnectedAppListJsonAdapter.constructorRef = it }
      localConstructor.newInstance(
          total,
          data,
          filteredTotal,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConnectedAppList?): Unit = writer.run {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("total")
    totalAdapter.toJson(this, value_.total)
    name("data")
    dataAdapter.toJson(this, value_.data)
    name("filtered_total")
    totalAdapter.toJson(this, value_.filteredTotal)
    endObject()
  }
}
