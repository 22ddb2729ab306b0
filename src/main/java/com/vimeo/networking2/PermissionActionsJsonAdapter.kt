/*
 * Reads and writes PermissionActions as a JSON object of five boolean keys, all handled by one
 * Boolean adapter. Each key is a literal name containing a dot, such as folder.edit, matched whole
 * rather than as a nested path. fromJson tracks found keys in a bit mask and uses the plain
 * constructor when all five appear. Otherwise it uses Kotlin's default-argument constructor, found
 * by reflection once and cached. toJson writes the same five keys in the same order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PermissionActionsJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionActions>() {
    /**
     * A key's index in this list is both its when branch and its mask bit: folder.delete_video is
     * 0 and folder.add_subfolders is 4, which maps to the property folderAddSubFolders.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("folder.delete_video", "folder.edit", "folder.invite", "folder.view", "folder.add_subfolders")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "folderDeleteVideo")

    @Volatile
    private var constructorRef: Constructor<PermissionActions>? = null

    override fun fromJson(reader: JsonReader): PermissionActions? {
        var folderDeleteVideo: Boolean? = null
        var folderEdit: Boolean? = null
        var folderInvite: Boolean? = null
        var folderView: Boolean? = null
        var folderAddSubFolders: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    folderDeleteVideo = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    folderEdit = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    folderInvite = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    folderView = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    folderAddSubFolders = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means the low five bits were all cleared. If only folder.view was sent, mask0
        // is 0xfffffff7 and the other four parameters take the defaults declared on
        // PermissionActions.
        if (mask0 == 0xffffffe0.toInt()) {
            return PermissionActions(folderDeleteVideo, folderEdit, folderInvite, folderView, folderAddSubFolders)
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the presence mask
            var localConstructor: Constructor<PermissionActions>? = this.constructorRef
            val resolvedConstructor =
                if (localConstructor == null) {
                    val permissionActionsClass = PermissionActions::class.java
                    // The parameter list must match the five Boolean properties in declaration
                    // order, plus the int mask and the marker. A property added to
                    // PermissionActions needs a new type here, as well as a new option, branch and
                    // mask bit.
                    var newConstructor = permissionActionsClass.getDeclaredConstructor(Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = newConstructor
                    newConstructor
                } else {
                    localConstructor
                }
            return resolvedConstructor.newInstance(folderDeleteVideo, folderEdit, folderInvite, folderView, folderAddSubFolders, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PermissionActions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("folder.delete_video")
            this.booleanAdapter.toJson(writer, value_.folderDeleteVideo)
            writer.name("folder.edit")
            this.booleanAdapter.toJson(writer, value_.folderEdit)
            writer.name("folder.invite")
            this.booleanAdapter.toJson(writer, value_.folderInvite)
            writer.name("folder.view")
            this.booleanAdapter.toJson(writer, value_.folderView)
            writer.name("folder.add_subfolders")
            this.booleanAdapter.toJson(writer, value_.folderAddSubFolders)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 39 is the exact length of GeneratedJsonAdapter(PermissionActions): 21 + 17 + 1
        // characters.
        val sb: StringBuilder = StringBuilder(39)
        sb.append("GeneratedJsonAdapter("); sb.append("PermissionActions"); sb.append(')')
        return sb.toString()
    }
}
