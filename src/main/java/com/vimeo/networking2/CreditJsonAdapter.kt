/*
 * Converts a Credit to and from a JSON object with the keys name, role, uri, user and video. The
 * three string keys share one string adapter, while user and video go to adapters for User and
 * Video from the same Moshi instance. fromJson clears bits 0 to 4 of mask0 as keys arrive and uses
 * that mask to pick the direct constructor or the cached reflective defaults constructor. toJson
 * writes the five keys in the same order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreditJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Credit>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "role", "uri", "user",
      "video")

  /**
   * Used for name, role and uri.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  private val videoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(),
      "video")

  /**
   * Volatile so that a constructor found by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<Credit>? = null

  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Credit").append(')')
  }

  override fun fromJson(reader: JsonReader): Credit = reader.run {
    var name: String? = null
    var role: String? = null
    var uri: String? = null
    var user: User? = null
    var video: Video? = null
    beginObject()
    // Bit n is cleared when option n is read, and the order of options sets n, so uri is bit 2 and
    // video is bit 4.
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          role = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          uri = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          user = userAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          video = videoAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    endObject()
    // 0xFFFFFFE0 has bits 0 to 4 clear, meaning all five keys were seen. Example: {"name": "x",
    // "role": "y"} leaves 0xFFFFFFFC, so uri, user and video take their defaults.
    return@run if (mask0 == 0xFFFFFFE0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Credit(
          name = name,
          role = role,
          uri = uri,
          user = user,
          video = video
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Credit> = this@CreditJsonAdapter.constructorRef ?:
          Credit::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, User::class.java, Video::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@CreditJsonAdapter.constructorRef = it }
      // The argument order must match the parameter types given to getDeclaredConstructor, with
      // mask0 and the marker null last.
      localConstructor.newInstance(
          name,
          role,
          uri,
          user,
          video,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Credit?): Unit = writer.run {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("name")
    stringAdapter.toJson(this, value_.name)
    name("role")
    stringAdapter.toJson(this, value_.role)
    name("uri")
    stringAdapter.toJson(this, value_.uri)
    name("user")
    userAdapter.toJson(this, value_.user)
    name("video")
    videoAdapter.toJson(this, value_.video)
    endObject()
  }
}
