/*
 * Converts a LiveEvent to and from a JSON object of 35 keys, most with snake_case names that
 * differ from the property they fill. Each value type gets one adapter, fetched from Moshi when
 * the adapter is built and shared by every property of that type. fromJson walks the object once,
 * storing values in locals and clearing one bit per key across two Int masks, because 35 flags do
 * not fit in one Int. It then calls the plain constructor if every key appeared, or else a cached
 * reflective default-argument constructor. toJson writes all 35 keys in the same order as the
 * options list.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class LiveEventJsonAdapter(moshi: Moshi) : JsonAdapter<LiveEvent>() {
  /**
   * Each name's position here is the index that selectName returns. Reordering this list means
   * renumbering the when branches in fromJson and the mask bits they clear. Some keys, such as
   * head_clip, streamable_clip, unlimited_duration and unlimited_auto_cc, fill properties with
   * unrelated names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auto_cc_keywords",
      "auto_cc_language", "auto_cc_remaining", "content_rating", "created_time", "dash_link", "embed",
      "head_clip", "auto_cc_enabled", "chat_enabled", "from_showcase", "from_webinar", "low_latency",
      "unlimited_duration", "link", "live_clips", "metadata", "next_occurrence_time", "parent_folder",
      "pictures", "playlist_sort", "rtmp_link", "rtmps_link", "automatically_title_stream",
      "unlimited_auto_cc", "stream_description", "stream_key", "stream_password", "stream_privacy",
      "stream_title", "streamable_clip", "time_zone", "title", "uri", "user")

  /**
   * The last argument only names a property for Moshi's error messages. This one String adapter
   * serves every String property, not just autoCCKeywords.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "autoCCKeywords")

  /**
   * The boxed Double type is requested so the adapter matches the nullable Double? property;
   * booleanAdapter below asks for the boxed Boolean for the same reason.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "autoCCRemaining")

  /**
   * A parameterized List of String type is built so Moshi looks up an adapter for the element type
   * rather than for a raw List.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "contentRating")

  /**
   * Shared by created_time and next_occurrence_time.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdTime")

  private val liveEventEmbedAdapter: JsonAdapter<LiveEventEmbed?> =
      moshi.adapter(LiveEventEmbed::class.java, emptySet(), "embed")

  /**
   * Shared by head_clip and streamable_clip, which both hold a single Video.
   */
  private val videoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(),
      "firstVideoInPlaylist")

  /**
   * Shared by eight properties, from auto_cc_enabled through unlimited_auto_cc.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAutoCCEnabled")

  private val videoListAdapter: JsonAdapter<List<Video>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(),
          "liveClips")

  /**
   * The parameterized type carries both type arguments into the lookup; a raw Metadata class would
   * lose them.
   */
  private val metadataAdapter: JsonAdapter<Metadata<LiveEventConnections, LiveEventInteractions>?> =
      moshi.adapter(Types.newParameterizedType(Metadata::class.java,
          LiveEventConnections::class.java, LiveEventInteractions::class.java), emptySet(),
          "metadata")

  private val folderAdapter: JsonAdapter<Folder?> = moshi.adapter(Folder::class.java, emptySet(),
      "parentFolder")

  private val pictureCollectionAdapter: JsonAdapter<PictureCollection?> =
      moshi.adapter(PictureCollection::class.java, emptySet(), "pictures")

  private val streamPrivacyAdapter: JsonAdapter<StreamPrivacy?> =
      moshi.adapter(StreamPrivacy::class.java, emptySet(), "streamPrivacy")

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * Stored after the first fromJson call that misses any key. Concurrent first calls may each look
   * it up and store it, with the same result.
   */
  @Volatile
  private var constructorRef: Constructor<LiveEvent>? = null

  /**
   * A key absent from the object leaves its local at null. The masks, not the null, decide whether
   * a constructor default replaces it.
   */
  override fun fromJson(reader: JsonReader): LiveEvent {
    var autoCCKeywords: String? = null
    var autoCCLanguage: String? = null
    var autoCCRemaining: Double? = null
    var contentRating: List<String>? = null
    var createdTime: Date? = null
    var dashLink: String? = null
    var embed: LiveEventEmbed? = null
    var firstVideoInPlaylist: Video? = null
    var isAutoCCEnabled: Boolean? = null
    var isChatEnabled: Boolean? = null
    var isFromShowcase: Boolean? = null
    var isFromWebinar: Boolean? = null
    var isLowLatencyEnabled: Boolean? = null
    var isUnlimitedStreamingEnabled: Boolean? = null
    var link: String? = null
    var liveClips: List<Video>? = null
    var metadata: Metadata<LiveEventConnections, LiveEventInteractions>? = null
    var nextOccurrenceTime: Date? = null
    var parentFolder: Folder? = null
    var pictures: PictureCollection? = null
    var playlistSort: String? = null
    var rtmpLink: String? = null
    var rtmpsLink: String? = null
    var shouldAutomaticallyTitleStream: Boolean? = null
    var shouldIgnoreAutoCCTimeLimit: Boolean? = null
    var streamDescription: String? = null
    var streamKey: String? = null
    var streamPassword: String? = null
    var streamPrivacy: StreamPrivacy? = null
    var streamTitle: String? = null
    var streamableVideo: Video? = null
    var timeZone: String? = null
    var title: String? = null
    var uri: String? = null
    var user: User? = null
    // Holds the flags for options 0 to 31, where bit n is cleared when option n is read. Starting
    // at -1 sets every bit, so any bit still set at the end marks a property that takes its
    // default.
    var mask0 = -1
    // Holds the flags for options 32, 33 and 34 (title, uri, user) in bits 0, 1 and 2; its higher
    // bits always stay set.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives the option index for a known key, or -1 for any other key. A key repeated in the
      // object overwrites the earlier value; its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          // autoCCKeywords could be null
          autoCCKeywords = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // autoCCLanguage could be null
          autoCCLanguage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // autoCCRemaining could be null
          autoCCRemaining = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // contentRating could be null
          contentRating = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // createdTime could be null
          createdTime = dateAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // dashLink could be null
          dashLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // embed could be null
          embed = liveEventEmbedAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        // The JSON key for this branch is head_clip.
        7 -> {
          // firstVideoInPlaylist could be null
          firstVideoInPlaylist = videoAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          // isAutoCCEnabled could be null
          isAutoCCEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          // isChatEnabled could be null
          isChatEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          // isFromShowcase could be null
          isFromShowcase = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          // isFromWebinar could be null
          isFromWebinar = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          // isLowLatencyEnabled could be null
          isLowLatencyEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        // The JSON key here is unlimited_duration.
        13 -> {
          // isUnlimitedStreamingEnabled could be null
          isUnlimitedStreamingEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          // link could be null
          link = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          // liveClips could be null
          liveClips = videoListAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          // metadata could be null
          metadata = metadataAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          // nextOccurrenceTime could be null
          nextOccurrenceTime = dateAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          // parentFolder could be null
          parentFolder = folderAdapter.fromJson(reader)
          mask0 = mask0 and 262144.inv()
        }
        19 -> {
          // pictures could be null
          pictures = pictureCollectionAdapter.fromJson(reader)
          mask0 = mask0 and 524288.inv()
        }
        20 -> {
          // playlistSort could be null
          playlistSort = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1048576.inv()
        }
        21 -> {
          // rtmpLink could be null
          rtmpLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2097152.inv()
        }
        22 -> {
          // rtmpsLink could be null
          rtmpsLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4194304.inv()
        }
        23 -> {
          // shouldAutomaticallyTitleStream could be null
          shouldAutomaticallyTitleStream = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 8388608.inv()
        }
        // The JSON key here is unlimited_auto_cc.
        24 -> {
          // shouldIgnoreAutoCCTimeLimit could be null
          shouldIgnoreAutoCCTimeLimit = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 16777216.inv()
        }
        25 -> {
          // streamDescription could be null
          streamDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 33554432.inv()
        }
        26 -> {
          // streamKey could be null
          streamKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and 67108864.inv()
        }
        27 -> {
          // streamPassword could be null
          streamPassword = stringAdapter.fromJson(reader)
          mask0 = mask0 and 134217728.inv()
        }
        28 -> {
          // streamPrivacy could be null
          streamPrivacy = streamPrivacyAdapter.fromJson(reader)
          mask0 = mask0 and 268435456.inv()
        }
        29 -> {
          // streamTitle could be null
          streamTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 536870912.inv()
        }
        30 -> {
          // streamableVideo could be null
          streamableVideo = videoAdapter.fromJson(reader)
          // Each branch's constant is 2 to the power of its index; 1073741824 is 2^30, bit 30 for
          // option 30 (streamable_clip).
          mask0 = mask0 and 1073741824.inv()
        }
        31 -> {
          // timeZone could be null
          timeZone = stringAdapter.fromJson(reader)
          // Option 31 needs the sign bit, which is Int.MIN_VALUE, so its inverse clears it. After
          // all 32 options have been read, mask0 is exactly 0.
          mask0 = mask0 and Int.MIN_VALUE.inv()
        }
        32 -> {
          // title could be null
          title = stringAdapter.fromJson(reader)
          // From option 32 on, the bit numbering restarts at 0 in mask1, so title clears bit 0.
          mask1 = mask1 and 1.inv()
        }
        33 -> {
          // uri could be null
          uri = stringAdapter.fromJson(reader)
          mask1 = mask1 and 2.inv()
        }
        34 -> {
          // user could be null
          user = userAdapter.fromJson(reader)
          mask1 = mask1 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When every key is present, mask0 ends at 0 and mask1 ends at -1 with its low three bits
    // cleared, which is -8. If only user is missing, mask1 is -4, so the reflective path runs and
    // user takes its default.
    if (mask0 == 0 && mask1 == -8) {
      @Suppress("UNCHECKED_CAST")
      return LiveEvent(
          autoCCKeywords = autoCCKeywords,
          autoCCLanguage = autoCCLanguage,
          autoCCRemaining = autoCCRemaining,
          contentRating = contentRating,
          createdTime = createdTime,
          dashLink = dashLink,
          embed = embed,
          firstVideoInPlaylist = firstVideoInPlaylist,
          isAutoCCEnabled = isAutoCCEnabled,
          isChatEnabled = isChatEnabled,
          isFromShowcase = isFromShowcase,
          isFromWebinar = isFromWebinar,
          isLowLatencyEnabled = isLowLatencyEnabled,
          isUnlimitedStreamingEnabled = isUnlimitedStreamingEnabled,
          link = link,
          liveClips = liveClips,
          metadata = metadata,
          nextOccurrenceTime = nextOccurrenceTime,
          parentFolder = parentFolder,
          pictures = pictures,
          playlistSort = playlistSort,
          rtmpLink = rtmpLink,
          rtmpsLink = rtmpsLink,
          shouldAutomaticallyTitleStream = shouldAutomaticallyTitleStream,
          shouldIgnoreAutoCCTimeLimit = shouldIgnoreAutoCCTimeLimit,
          streamDescription = streamDescription,
          streamKey = streamKey,
          streamPassword = streamPassword,
          streamPrivacy = streamPrivacy,
          streamTitle = streamTitle,
          streamableVideo = streamableVideo,
          timeZone = timeZone,
          title = title,
          uri = uri,
          user = user
      )
    } else {
      // The parameter types list the 35 properties in the same order as args below, then two
      // primitive Int masks and the DefaultConstructorMarker class. Double and Boolean are boxed
      // to match the nullable properties.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LiveEvent> = this.constructorRef ?:
      LiveEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Double::class.javaObjectType, List::class.java, Date::class.java, String::class.java,
          LiveEventEmbed::class.java, Video::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          List::class.java, Metadata::class.java, Date::class.java, Folder::class.java,
          PictureCollection::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, StreamPrivacy::class.java, String::class.java,
          Video::class.java, String::class.java, String::class.java, String::class.java,
          User::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // 38 slots: indices 0 to 34 hold the properties, 35 and 36 hold the masks, and 37 is the
      // marker slot, left null.
      val args = arrayOfNulls<Any?>(38)
      args[0] = autoCCKeywords
      args[1] = autoCCLanguage
      args[2] = autoCCRemaining
      args[3] = contentRating
      args[4] = createdTime
      args[5] = dashLink
      args[6] = embed
      args[7] = firstVideoInPlaylist
      args[8] = isAutoCCEnabled
      args[9] = isChatEnabled
      args[10] = isFromShowcase
      args[11] = isFromWebinar
      args[12] = isLowLatencyEnabled
      args[13] = isUnlimitedStreamingEnabled
      args[14] = link
      args[15] = liveClips
      args[16] = metadata
      args[17] = nextOccurrenceTime
      args[18] = parentFolder
      args[19] = pictures
      args[20] = playlistSort
      args[21] = rtmpLink
      args[22] = rtmpsLink
      args[23] = shouldAutomaticallyTitleStream
      args[24] = shouldIgnoreAutoCCTimeLimit
      args[25] = streamDescription
      args[26] = streamKey
      args[27] = streamPassword
      args[28] = streamPrivacy
      args[29] = streamTitle
      args[30] = streamableVideo
      args[31] = timeZone
      args[32] = title
      args[33] = uri
      args[34] = user
      // The masks are passed unchanged. A set bit tells the constructor to ignore the null in that
      // slot and compute the default instead.
      args[35] = mask0
      args[36] = mask1
      args[37] = null
      return localConstructor.newInstance(*args)
    }
  }

  /**
   * Every property is written, null or not. Whether a null name and value pair reaches the output
   * is left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LiveEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auto_cc_keywords")
    stringAdapter.toJson(writer, value_.autoCCKeywords)
    writer.name("auto_cc_language")
    stringAdapter.toJson(writer, value_.autoCCLanguage)
    writer.name("auto_cc_remaining")
    doubleAdapter.toJson(writer, value_.autoCCRemaining)
    writer.name("content_rating")
    stringListAdapter.toJson(writer, value_.contentRating)
    writer.name("created_time")
    dateAdapter.toJson(writer, value_.createdTime)
    writer.name("dash_link")
    stringAdapter.toJson(writer, value_.dashLink)
    writer.name("embed")
    liveEventEmbedAdapter.toJson(writer, value_.embed)
    // Written back under head_clip, the same key fromJson reads, so output round-trips through
    // this adapter.
    writer.name("head_clip")
    videoAdapter.toJson(writer, value_.firstVideoInPlaylist)
    writer.name("auto_cc_enabled")
    booleanAdapter.toJson(writer, value_.isAutoCCEnabled)
    writer.name("chat_enabled")
    booleanAdapter.toJson(writer, value_.isChatEnabled)
    writer.name("from_showcase")
    booleanAdapter.toJson(writer, value_.isFromShowcase)
    writer.name("from_webinar")
    booleanAdapter.toJson(writer, value_.isFromWebinar)
    writer.name("low_latency")
    booleanAdapter.toJson(writer, value_.isLowLatencyEnabled)
    // isUnlimitedStreamingEnabled goes out under unlimited_duration, matching option 13.
    writer.name("unlimited_duration")
    booleanAdapter.toJson(writer, value_.isUnlimitedStreamingEnabled)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("live_clips")
    videoListAdapter.toJson(writer, value_.liveClips)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.name("next_occurrence_time")
    dateAdapter.toJson(writer, value_.nextOccurrenceTime)
    writer.name("parent_folder")
    folderAdapter.toJson(writer, value_.parentFolder)
    writer.name("pictures")
    pictureCollectionAdapter.toJson(writer, value_.pictures)
    writer.name("playlist_sort")
    stringAdapter.toJson(writer, value_.playlistSort)
    writer.name("rtmp_link")
    stringAdapter.toJson(writer, value_.rtmpLink)
    writer.name("rtmps_link")
    stringAdapter.toJson(writer, value_.rtmpsLink)
    writer.name("automatically_title_stream")
    booleanAdapter.toJson(writer, value_.shouldAutomaticallyTitleStream)
    // shouldIgnoreAutoCCTimeLimit goes out under unlimited_auto_cc, matching option 24.
    writer.name("unlimited_auto_cc")
    booleanAdapter.toJson(writer, value_.shouldIgnoreAutoCCTimeLimit)
    writer.name("stream_description")
    stringAdapter.toJson(writer, value_.streamDescription)
    writer.name("stream_key")
    stringAdapter.toJson(writer, value_.streamKey)
    writer.name("stream_password")
    stringAdapter.toJson(writer, value_.streamPassword)
    writer.name("stream_privacy")
    streamPrivacyAdapter.toJson(writer, value_.streamPrivacy)
    writer.name("stream_title")
    stringAdapter.toJson(writer, value_.streamTitle)
    writer.name("streamable_clip")
    videoAdapter.toJson(writer, value_.streamableVideo)
    writer.name("time_zone")
    stringAdapter.toJson(writer, value_.timeZone)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 9 for "LiveEvent" and 1
   * for ")".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LiveEvent").append(')')
    }
}
