/*
 * Converts TeamBranding objects to and from JSON objects with seven keys, reusing Moshi adapters
 * for String, Long and PictureCollection values that are fetched once at construction. fromJson
 * records which keys appeared as cleared bits in an int mask. It then calls the plain constructor
 * when all seven keys were read, and otherwise a reflected defaults constructor cached in
 * constructorRef. toJson writes all seven keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class TeamBrandingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamBranding>() {
  /**
   * Each name's position is the index selectName returns, so it must match the when branches and
   * the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accent_color", "id", "logo_uri",
      "team_name", "owner_id", "pictures", "uri")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accentColor")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val pictureCollectionAdapter: JsonAdapter<PictureCollection?> =
      moshi.adapter(PictureCollection::class.java, emptySet(), "pictures")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; a concurrent first
   * lookup only repeats the same getDeclaredConstructor call.
   */
  @Volatile
  private var constructorRef: Constructor<TeamBranding>? = null

  override fun fromJson(reader: JsonReader): TeamBranding {
    // All bits start set and reading option n clears bit n, whatever the value, so the low bits
    // still set mark keys absent from the JSON; a repeated key just overwrites its variable.
    var mask0 = -1
    var accentColor: String? = null
    var id: Long? = null
    var logoUri: String? = null
    var name: String? = null
    var ownerId: Long? = null
    var pictures: PictureCollection? = null
    var uri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // accent_color
          accentColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // id
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // logo_uri
          logoUri = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // team_name
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // owner_id
          ownerId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // pictures
          pictures = pictureCollectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // uri
          uri = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xffffff80 only when all seven low bits are clear. Example: JSON with only id and uri
    // clears bits 1 and 6, giving 0xffffffbd, so the else branch runs.
    if (mask0 == 0xffffff80.toInt()) {
      return TeamBranding(
          accentColor,
          id,
          logoUri,
          name,
          ownerId,
          pictures,
          uri
      )
    } else {
      // Besides the seven values this constructor takes the mask and a marker; Kotlin substitutes
      // each parameter's default wherever its bit is still set.
      val localConstructor = constructorRef ?:
          TeamBranding::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, Long::class.javaObjectType, PictureCollection::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor.newInstance(
          accentColor,
          id,
          logoUri,
          name,
          ownerId,
          pictures,
          uri,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TeamBranding?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accent_color")
    stringAdapter.toJson(writer, value.accentColor)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("logo_uri")
    stringAdapter.toJson(writer, value.logoUri)
    writer.name("team_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("owner_id")
    longAdapter.toJson(writer, value.ownerId)
    writer.name("pictures")
    pictureCollectionAdapter.toJson(writer, value.pictures)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.endObject()
  }

  /**
   * 34 is the exact result length: 21 prefix characters, 12 for TeamBranding and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("TeamBranding").append(')')
  }
}
