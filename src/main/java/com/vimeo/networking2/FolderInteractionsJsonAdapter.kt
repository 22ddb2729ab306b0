/*
 * Converts FolderInteractions to and from a JSON object with six keys, one per constructor
 * parameter. fromJson matches keys by index, skips unknown ones, and clears one bit of a mask for
 * each known key read. When all six appear it calls the constructor directly; otherwise the mask
 * goes to the reflectively found synthetic defaults constructor so the missing parameters keep
 * their defaults. toJson writes the same six keys in fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class FolderInteractionsJsonAdapter(moshi: Moshi) : JsonAdapter<FolderInteractions>() {
    /**
     * Key index equals branch number and mask bit; index 0, "edit", fills the addRemoveVideos
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("edit", "add_subfolder", "delete", "delete_video",
            "edit_settings", "invite")

    /**
     * Shared by the five BasicInteraction-typed keys: edit, delete, delete_video, edit_settings
     * and invite.
     */
    private val basicInteractionAdapter: JsonAdapter<BasicInteraction?> =
            moshi.adapter(BasicInteraction::class.java, emptySet(), "addRemoveVideos")

    private val addSubfolderInteractionAdapter: JsonAdapter<AddSubfolderInteraction?> =
            moshi.adapter(AddSubfolderInteraction::class.java, emptySet(), "addSubfolder")

    @Volatile
    private var constructorRef: Constructor<FolderInteractions>? = null

    override fun fromJson(reader: JsonReader): FolderInteractions {
        var addRemoveVideos: BasicInteraction? = null
        var addSubfolder: AddSubfolderInteraction? = null
        var delete: BasicInteraction? = null
        var deleteVideo: BasicInteraction? = null
        var editSettings: BasicInteraction? = null
        var invite: BasicInteraction? = null
        // All bits start set; a bit still set after the loop means that parameter was absent from
        // the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addRemoveVideos = basicInteractionAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so it overrides the default with
                    // null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    addSubfolder = addSubfolderInteractionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    delete = basicInteractionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    deleteVideo = basicInteractionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    editSettings = basicInteractionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    invite = basicInteractionAdapter.fromJson(reader)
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
        // 0xffffffc0 has exactly the low six bits cleared, meaning every one of the six keys was
        // present.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FolderInteractions(
                    addRemoveVideos,
                    addSubfolder,
                    delete,
                    deleteVideo,
                    editSettings,
                    invite)
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = constructorRef ?: run {
            // The types list the six properties in order, then the Int mask and the marker class
            // that select the synthetic defaults constructor.
            FolderInteractions::class.java.getDeclaredConstructor(BasicInteraction::class.java,
                    AddSubfolderInteraction::class.java, BasicInteraction::class.java, BasicInteraction::class.java,
                    BasicInteraction::class.java, BasicInteraction::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { constructorRef = this }
        }
        // If only "invite" was present, mask0 is 0xffffffdf, so bits 0 to 4 stay set and the first
        // five parameters fall back to defaults; the final null fills the marker slot.
        return localConstructor.newInstance(
                addRemoveVideos,
                addSubfolder,
                delete,
                deleteVideo,
                editSettings,
                invite,
                mask0,
                null
        )
    }

    /**
     * Null input throws, so nullable values must go through nullSafe(); each property is passed to
     * its adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value_: FolderInteractions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("edit")
        basicInteractionAdapter.toJson(writer, value_.addRemoveVideos)
        writer.name("add_subfolder")
        addSubfolderInteractionAdapter.toJson(writer, value_.addSubfolder)
        writer.name("delete")
        basicInteractionAdapter.toJson(writer, value_.delete)
        writer.name("delete_video")
        basicInteractionAdapter.toJson(writer, value_.deleteVideo)
        writer.name("edit_settings")
        basicInteractionAdapter.toJson(writer, value_.editSettings)
        writer.name("invite")
        basicInteractionAdapter.toJson(writer, value_.invite)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length of "GeneratedJsonAdapter(FolderInteractions)".
        return buildString(40) {
            append("GeneratedJsonAdapter")
            append('(')
            append("FolderInteractions")
            append(')')
        }
    }
}
