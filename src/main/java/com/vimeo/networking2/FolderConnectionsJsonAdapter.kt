/*
 * Converts FolderConnections to and from a JSON object whose seven snake_case keys map onto the
 * seven constructor parameters. fromJson reads keys in any order, skips unknown ones, and records
 * in a bit mask which known keys appeared. If all seven were seen it calls the constructor
 * directly; otherwise it reflectively calls the synthetic defaults constructor with that mask so
 * the missing parameters take their declared defaults. toJson writes all seven keys back in a
 * fixed order through the same delegate adapters, and the reflective constructor is looked up once
 * and then cached.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class FolderConnectionsJsonAdapter(moshi: Moshi) : JsonAdapter<FolderConnections>() {
    /**
     * selectName returns the index of the matched key in this list, so the order here must match
     * the numbered branches in fromJson and the bit assigned to each field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ancestor_path", "folders", "items",
            "team_members", "parent_folder", "videos", "team_permissions")

    /**
     * Reads and writes ancestor_path as a list of FolderAncestorConnection.
     */
    private val ancestorPathAdapter: JsonAdapter<List<FolderAncestorConnection>> =
            moshi.adapter<List<FolderAncestorConnection>>(Types.newParameterizedType(MutableList::class.java,
            FolderAncestorConnection::class.java), emptySet(), "ancestorPath")

    /**
     * One adapter serves all five BasicConnection-typed keys: folders, items, team_members, videos
     * and team_permissions.
     */
    private val basicConnectionAdapter: JsonAdapter<BasicConnection?> =
            moshi.adapter(BasicConnection::class.java, emptySet(), "folders")

    private val defaultConnectionAdapter: JsonAdapter<DefaultConnection?> =
            moshi.adapter(DefaultConnection::class.java, emptySet(), "parentFolder")

    @Volatile
    private var constructorRef: Constructor<FolderConnections>? = null

    override fun fromJson(reader: JsonReader): FolderConnections {
        var ancestorPath: List<FolderAncestorConnection>? = null
        var folders: BasicConnection? = null
        var items: BasicConnection? = null
        var teamMembers: BasicConnection? = null
        var parentFolder: DefaultConnection? = null
        var videos: BasicConnection? = null
        var teamPermissions: BasicConnection? = null
        // Starts with every bit set; bit n is cleared when option n is read, so any bit still set
        // marks a parameter that must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ancestorPath = ancestorPathAdapter.fromJson(reader)
                    // The bit clears even when the JSON value is null, because an explicit null
                    // counts as present; a repeated key overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    folders = basicConnectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    items = basicConnectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    teamMembers = basicConnectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    parentFolder = defaultConnectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    videos = basicConnectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    teamPermissions = basicConnectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value are consumed so the reader stays
                    // positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with only the low seven bits cleared, which happens only when all seven
        // keys were read.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FolderConnections(
                    ancestorPath,
                    folders,
                    items,
                    teamMembers,
                    parentFolder,
                    videos,
                    teamPermissions)
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = constructorRef ?: run {
            // The parameter types mirror the seven properties in order, followed by the Int mask
            // and the marker type that identify the synthetic defaults constructor.
            FolderConnections::class.java.getDeclaredConstructor(List::class.java,
                    BasicConnection::class.java, BasicConnection::class.java, BasicConnection::class.java,
                    DefaultConnection::class.java, BasicConnection::class.java, BasicConnection::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        }
        // With only folders and items present, mask0 is 0xfffffff9, so ancestorPath, teamMembers,
        // parentFolder, videos and teamPermissions take their defaults; the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
                ancestorPath,
                folders,
                items,
                teamMembers,
                parentFolder,
                videos,
                teamPermissions,
                mask0,
                null)
    }

    /**
     * Every key is written in fixed order, and each property, null or not, is handed to its
     * delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value_: FolderConnections?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ancestor_path")
        ancestorPathAdapter.toJson(writer, value_.ancestorPath)
        writer.name("folders")
        basicConnectionAdapter.toJson(writer, value_.folders)
        writer.name("items")
        basicConnectionAdapter.toJson(writer, value_.items)
        writer.name("team_members")
        basicConnectionAdapter.toJson(writer, value_.teamMembers)
        writer.name("parent_folder")
        defaultConnectionAdapter.toJson(writer, value_.parentFolder)
        writer.name("videos")
        basicConnectionAdapter.toJson(writer, value_.videos)
        writer.name("team_permissions")
        basicConnectionAdapter.toJson(writer, value_.teamPermissions)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of "GeneratedJsonAdapter(FolderConnections)".
        return buildString(39) {
            append("GeneratedJsonAdapter")
            append('(')
            append("FolderConnections")
            append(')')
        }
    }
}
