/*
 * Converts TeamEntity objects to and from JSON objects with six keys. One nullable String adapter
 * is shared between type and uri, and each nested type has its own adapter. fromJson tracks which
 * keys appeared in an int mask and, when any key is missing, hands the mask to a reflectively
 * found defaults constructor cached in constructorRef. toJson writes only the six constructor
 * properties, so identifier is not written and is derived again from uri when reading.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class TeamEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamEntity>() {
  /**
   * Index order here matches the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "uri", "team_user",
      "team_group", "owner", "display_options")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "rawType")

  private val teamMembershipAdapter: JsonAdapter<TeamMembership?> =
      moshi.adapter(TeamMembership::class.java, emptySet(), "teamUser")

  private val teamGroupAdapter: JsonAdapter<TeamGroup?> =
      moshi.adapter(TeamGroup::class.java, emptySet(), "teamGroup")

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "owner")

  private val displayOptionsAdapter: JsonAdapter<TeamEntityDisplayOptions?> =
      moshi.adapter(TeamEntityDisplayOptions::class.java, emptySet(), "displayOptions")

  @Volatile
  private var constructorRef: Constructor<TeamEntity>? = null

  override fun fromJson(reader: JsonReader): TeamEntity {
    // All bits start set and option n clears bit n, so the six low bits end up set exactly for the
    // keys that never appeared.
    var mask0 = -1
    var rawType: String? = null
    var uri: String? = null
    var teamUser: TeamMembership? = null
    var teamGroup: TeamGroup? = null
    var owner: User? = null
    var displayOptions: TeamEntityDisplayOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // type
          rawType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // uri
          uri = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // team_user
          teamUser = teamMembershipAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // team_group
          teamGroup = teamGroupAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // owner
          owner = userAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // display_options
          displayOptions = displayOptionsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 are all clear, that is, every key was present. Example: JSON
    // with only type and owner gives 0xffffffee, which takes the else branch.
    if (mask0 == 0xffffffc0.toInt()) {
      return TeamEntity(
          rawType,
          uri,
          teamUser,
          teamGroup,
          owner,
          displayOptions
      )
    } else {
      // Every TeamEntity default is null and unread variables are also null, so this path yields
      // the same field values as the direct call; the lookup runs once and is then reused.
      val localConstructor = constructorRef ?:
          TeamEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java, TeamMembership::class.java, TeamGroup::class.java, User::class.java, TeamEntityDisplayOptions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor.newInstance(
          rawType,
          uri,
          teamUser,
          teamGroup,
          owner,
          displayOptions,
          mask0,
          null
      )
    }
  }

  /**
   * A null root value throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: TeamEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.rawType)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.name("team_user")
    teamMembershipAdapter.toJson(writer, value.teamUser)
    writer.name("team_group")
    teamGroupAdapter.toJson(writer, value.teamGroup)
    writer.name("owner")
    userAdapter.toJson(writer, value.owner)
    writer.name("display_options")
    displayOptionsAdapter.toJson(writer, value.displayOptions)
    writer.endObject()
  }

  /**
   * 32 is the exact length of GeneratedJsonAdapter(TeamEntity).
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("TeamEntity").append(')')
  }
}
