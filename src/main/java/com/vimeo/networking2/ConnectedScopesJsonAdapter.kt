/*
 * Converts a ConnectedScopes to and from a JSON object with the keys "publish_to_social" and
 * "simulcast". fromJson clears one bit of mask0 for each key it reads. It calls the plain
 * constructor when both keys were present and the reflectively found defaults constructor
 * otherwise, caching that lookup in constructorRef.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConnectedScopesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConnectedScopes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("publish_to_social",
      "simulcast")

  /**
   * Serves both fields, because each is a nullable list of strings.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "publishToSocial")

  @Volatile
  private var constructorRef: Constructor<ConnectedScopes>? = null

  /**
   * 37 is the exact length: 21 characters of prefix, 15 of class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ConnectedScopes").append(')')
  }

  override fun fromJson(reader: JsonReader): ConnectedScopes = reader.run {
    var publishToSocial: List<String>? = null
    var simulcast: List<String>? = null
    beginObject()
    var mask0 = -1
    while (hasNext()) {
      // Unknown keys are skipped, and a repeated key overwrites the earlier value.
      when (selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> {
          publishToSocial = stringListAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          simulcast = stringListAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    endObject()
    // 0xFFFFFFFC means bits 0 and 1 were both cleared. Example: {"simulcast": []} leaves
    // 0xFFFFFFFE, so publishToSocial gets its default through the reflective path.
    return@run if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ConnectedScopes(
          publishToSocial = publishToSocial,
          simulcast = simulcast
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConnectedScopes> = this@ConnectedScopesJsonAdapter.constructorRef ?:
          ConnectedScopes::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@ConnectedScopesJsonAdapter.constructorRef = it }
      // mask0 tells the constructor which parameters to default, and the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          publishToSocial,
          simulcast,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConnectedScopes?): Unit = writer.run {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // name() is called for both keys whether or not the field is null.
    beginObject()
    name("publish_to_social")
    stringListAdapter.toJson(this, value_.publishToSocial)
    name("simulcast")
    stringListAdapter.toJson(this, value_.simulcast)
    endObject()
  }
}
