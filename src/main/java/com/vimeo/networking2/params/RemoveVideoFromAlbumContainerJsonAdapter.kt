/*
 * Reads and writes RemoveVideoFromAlbumContainer as a JSON object whose only known key is "video",
 * and hands the nested value to Moshi's adapter for RemoveVideoFromAlbum. Other keys are skipped,
 * and a "video" key that is missing or null makes the read fail.
 */
package com.vimeo.networking2.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RemoveVideoFromAlbumContainer].
 */
class RemoveVideoFromAlbumContainerJsonAdapter(moshi: Moshi) : JsonAdapter<RemoveVideoFromAlbumContainer>() {
    /**
     * The capacity of 51 is exactly 21 characters for "GeneratedJsonAdapter(", 29 for the class
     * name and 1 for ')'.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("RemoveVideoFromAlbumContainer")
        append(')')
    }

    /**
     * selectName returns 0 for "video" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("video")

    private val videoAdapter: JsonAdapter<RemoveVideoFromAlbum> = moshi.adapter(
        RemoveVideoFromAlbum::class.java,
        emptySet(),
        "video"
    )

    public override fun fromJson(reader: JsonReader): RemoveVideoFromAlbumContainer {
        var video: RemoveVideoFromAlbum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here, so video is only ever assigned a non-null
                // value.
                0 -> video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "video",
                    "video",
                    reader
                )
            }
        }
        reader.endObject()
        // Reached only after endObject, so if "video" never appeared, missingProperty reports it
        // along with the reader's path.
        return RemoveVideoFromAlbumContainer(
            video = video ?: throw Util.missingProperty("video", "video", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoveVideoFromAlbumContainer?) {
        // This adapter never writes null; a caller that needs nullable output must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.endObject()
    }
}
