/*
 * Converts BatchPublishToSocialMedia to and from a JSON object with the keys facebook, youtube,
 * twitter and linkedin, passing each value to a per-platform adapter taken from Moshi at
 * construction. fromJson fills four locals while walking the object and marks in a bit mask which
 * keys it saw. If every key appeared it calls the public constructor; otherwise it calls the
 * Kotlin default-argument constructor, found by reflection and kept in constructorRef, so missing
 * keys take the class's declared defaults.
 */
package com.vimeo.networking2.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchPublishToSocialMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchPublishToSocialMedia>() {
    /**
     * selectName returns the position of the matched name in this list, so cases 0 to 3 in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("facebook", "youtube", "twitter", "linkedin")

    private val facebookAdapter: JsonAdapter<PublishToFacebookPost> =
        moshi.adapter<PublishToFacebookPost>(PublishToFacebookPost::class.java, kotlin.collections.emptySet(),
            "facebook")

    private val youTubeAdapter: JsonAdapter<PublishToYouTubePost> =
        moshi.adapter<PublishToYouTubePost>(PublishToYouTubePost::class.java, kotlin.collections.emptySet(),
            "youTube")

    private val twitterAdapter: JsonAdapter<PublishToTwitterPost> =
        moshi.adapter<PublishToTwitterPost>(PublishToTwitterPost::class.java, kotlin.collections.emptySet(),
            "twitter")

    private val linkedInAdapter: JsonAdapter<PublishToLinkedInPost> =
        moshi.adapter<PublishToLinkedInPost>(PublishToLinkedInPost::class.java, kotlin.collections.emptySet(),
            "linkedIn")

    /**
     * Holds the default-argument constructor after the first lookup; volatile so other threads see
     * a stored value, and a race only repeats the lookup.
     */
    @kotlin.jvm.Volatile()
    private var constructorRef: Constructor<BatchPublishToSocialMedia>? = null

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(BatchPublishToSocialMedia)"
    }

    override fun fromJson(reader: JsonReader): BatchPublishToSocialMedia {
        var facebook: PublishToFacebookPost? = null
        var youTube: PublishToYouTubePost? = null
        var twitter: PublishToTwitterPost? = null
        var linkedIn: PublishToLinkedInPost? = null
        // Starts with all bits set; bit value 1, 2, 4 or 8 stays set while its key is missing,
        // which tells the default-argument constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // facebook
                    facebook = facebookAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    // youtube
                    youTube = youTubeAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    // twitter
                    twitter = twitterAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    // linkedin
                    linkedIn = linkedInAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all four keys clears bits 1, 2, 4 and 8 from -1, giving 0xfffffff0. A key present
        // with a JSON null still clears its bit, so null is passed instead of the default.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return BatchPublishToSocialMedia(facebook, youTube, twitter, linkedIn)
        } else {
            // Example: with only facebook and twitter present the mask is 0xfffffffa, so bits 2
            // and 8 stay set and the youTube and linkedIn arguments are replaced by their
            // defaults; the trailing null fills the marker parameter.
            val localConstructor: Constructor<BatchPublishToSocialMedia> = this.constructorRef ?:
                    BatchPublishToSocialMedia::class.java.getDeclaredConstructor(PublishToFacebookPost::class.java,
                    PublishToYouTubePost::class.java, PublishToTwitterPost::class.java,
                    PublishToLinkedInPost::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Reflection fallback sets all optional parameters to their java default values.
            return localConstructor.newInstance(facebook, youTube, twitter, linkedIn, mask, null)
        }
    }

    /**
     * Keys are written in a fixed order; how a null property appears is left to the field adapter
     * and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: BatchPublishToSocialMedia?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facebook")
        facebookAdapter.toJson(writer, value_.facebook)
        writer.name("youtube")
        youTubeAdapter.toJson(writer, value_.youTube)
        writer.name("twitter")
        twitterAdapter.toJson(writer, value_.twitter)
        writer.name("linkedin")
        linkedInAdapter.toJson(writer, value_.linkedIn)
        writer.endObject()
    }
}
