/*
 * Converts Drm to and from JSON with Moshi, reading only the "widevine" key and skipping any other
 * key. fromJson records in a bitmask whether widevine appeared. If it did, it calls the plain
 * constructor. If not, it uses the defaults-aware constructor, found by reflection and cached, so
 * the Kotlin default applies. toJson always writes the "widevine" name.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class DrmJsonAdapter(
 *   moshi: Moshi
 * ) : JsonAdapter<Drm>()
 * ```
 */
public class DrmJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Drm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("widevine")

  private val widevineAdapter: JsonAdapter<DashVideoFile?> =
      moshi.adapter(DashVideoFile::class.java, emptySet(), "widevine")

  @Volatile
  private var ctorRef: Constructor<Drm>? = null

  override fun toString(): String = buildString(25) {
    append("GeneratedJsonAdapter(").append("Drm").append(')')
  }

  override fun fromJson(reader: JsonReader): Drm {
    var widevine: DashVideoFile? = null
    // All bits start set; bit 0 stays set only while widevine is absent, marking it for its
    // default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          widevine = widevineAdapter.fromJson(reader)
          // clear the mask's 0th bit
          mask = mask and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Here 0xfffffffe means only bit 0 was cleared, so widevine was read and no defaults are
    // needed.
    if (mask == 0xfffffffe.toInt()) {
      return Drm(
        widevine
       )
    }
    val localCtorRef = ctorRef
    // The lookup is cached in a volatile field; two racing threads at worst repeat the lookup.
    val ctor: Constructor<Drm> = localCtorRef ?: Drm::class.java.getDeclaredConstructor(
      DashVideoFile::class.java,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { ctorRef = it }

    // A mask of -1 tells this constructor to apply widevine's default, and the trailing null fills
    // the marker parameter.
    return ctor.newInstance(
      widevine,
      /* [args] mask0 */ mask,
      /* [args] mask1 */ null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Drm?) {
    if (`value` == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widevine")
    widevineAdapter.toJson(writer, value.widevine)
    writer.endObject()
  }
}
