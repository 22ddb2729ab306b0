/*
 * Reads and writes ReplaceTeamPermissionParams under three snake_case keys and records in a
 * bitmask which keys were present. If all three appear, the primary constructor builds the result.
 * Otherwise a synthetic defaults constructor, looked up by reflection and cached, is given the
 * mask so that absent fields take their declared defaults. Null values are passed through without
 * checks.
 */
package com.vimeo.networking2.params

import teams.TeamEntityType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReplaceTeamPermissionParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ReplaceTeamPermissionParams>() {
    private val options = JsonReader.Options.of("permission_policy_uri", "team_entity_type", "team_entity_uri")

    /**
     * One String adapter serves both permission_policy_uri and team_entity_uri.
     */
    private val permissionPolicyUriAdapter = moshi.adapter<String>(String::class.java, emptySet(), "permissionPolicyUri")

    private val teamEntityTypeAdapter =
        moshi.adapter<TeamEntityType>(TeamEntityType::class.java, emptySet(), "teamEntityType")

    @Volatile
    private var constructorRef: Constructor<ReplaceTeamPermissionParams>? = null

    override fun fromJson(reader: JsonReader): ReplaceTeamPermissionParams {
        var permissionPolicyUri: String? = null
        var teamEntityType: TeamEntityType? = null
        var teamEntityUri: String? = null
        // The mask starts with all bits set, and each key that is seen clears its own bit: 1, 2 or
        // 4.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    permissionPolicyUri = permissionPolicyUriAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    teamEntityType = teamEntityTypeAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    teamEntityUri = permissionPolicyUriAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, which means all three keys were read. If only the
        // first two were present, the mask is -4, and bit 4 tells the defaults constructor to
        // default teamEntityUri.
        if (mask == -8) {
            return ReplaceTeamPermissionParams(
                permissionPolicyUri = permissionPolicyUri,
                teamEntityType = teamEntityType,
                teamEntityUri = teamEntityUri
            )
        }

        // Reflectively invoke the synthetic defaults constructor so missing fields get their default values.
        val localConstructor: Constructor<ReplaceTeamPermissionParams> = this.constructorRef ?: ReplaceTeamPermissionParams::class
            .java.getDeclaredConstructor(String::class.java,
                TeamEntityType::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
        return localConstructor.newInstance(permissionPolicyUri, teamEntityType, teamEntityUri, mask, null)as ReplaceTeamPermissionParams
    }

    override fun toJson(writer: JsonWriter, value_: ReplaceTeamPermissionParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written every time, whether or not they were present when the object
        // was read.
        writer.beginObject()
        writer.name("permission_policy_uri")
        permissionPolicyUriAdapter.toJson(writer, value_.permissionPolicyUri)
        writer.name("team_entity_type")
        teamEntityTypeAdapter.toJson(writer, value_.teamEntityType)
        writer.name("team_entity_uri")
        permissionPolicyUriAdapter.toJson(writer, value_.teamEntityUri)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 49 is 21 characters for "GeneratedJsonAdapter(", 27 for
        // "ReplaceTeamPermissionParams" and 1 for ')'.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("ReplaceTeamPermissionParams").append(')')
        }
    }
}
