/*
 * Converts JSON objects to and from VideoInteractions, one field per interaction key. The reader
 * walks the object's keys, matches each against a fixed option list, and decodes the value with
 * the nested adapter for that interaction type. Each decoded key clears one bit in an int mask.
 * When every key was seen, the plain constructor is called; otherwise a cached reflective
 * constructor receives the mask, so the absent fields take their Kotlin defaults. Writing emits
 * all eleven keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** `JsonAdapter` generator for [VideoInteractions] */
class VideoInteractionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoInteractions>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson and their mask bits depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("album", "buy",
      "channel", "delete", "edit", "invite", "like", "rent", "report", "subscribe", "watchlater")

  /**
   * One instance serves six keys: album, channel, delete, edit, invite and report all decode and
   * encode through it.
   */
  private val basicInteractionAdapter: JsonAdapter<BasicInteraction?> =
      moshi.adapter(BasicInteraction::class.java, emptySet(), "album")

  private val buyInteractionAdapter: JsonAdapter<BuyInteraction?> =
      moshi.adapter(BuyInteraction::class.java, emptySet(), "buy")

  private val likeInteractionAdapter: JsonAdapter<LikeInteraction?> =
      moshi.adapter(LikeInteraction::class.java, emptySet(), "like")

  private val rentInteractionAdapter: JsonAdapter<RentInteraction?> =
      moshi.adapter(RentInteraction::class.java, emptySet(), "rent")

  private val subscriptionInteractionAdapter: JsonAdapter<SubscriptionInteraction?> =
      moshi.adapter(SubscriptionInteraction::class.java, emptySet(), "subscription")

  private val watchLaterInteractionAdapter: JsonAdapter<WatchLaterInteraction?> =
      moshi.adapter(WatchLaterInteraction::class.java, emptySet(), "watchLater")

  @Volatile
  private var constructorRef: Constructor<VideoInteractions>? = null

  /**
   * The capacity matches the output exactly: "GeneratedJsonAdapter(" is 21 chars,
   * "VideoInteractions" 17 and ")" 1, giving 39.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VideoInteractions").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoInteractions {
      var album: BasicInteraction? = null
      var buy: BuyInteraction? = null
      var channel: BasicInteraction? = null
      var delete: BasicInteraction? = null
      var edit: BasicInteraction? = null
      var invite: BasicInteraction? = null
      var like: LikeInteraction? = null
      var rent: RentInteraction? = null
      var report: BasicInteraction? = null
      var subscription: SubscriptionInteraction? = null
      var watchLater: WatchLaterInteraction? = null
      // Every bit starts set, meaning "not seen"; each branch below clears the bit at its option
      // index, bit 0 for album through bit 10 for watchLater.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // Yields the option index of the next key, or -1 when it is not in the list.
          when (reader.selectName(options)) {
              -1 -> {
                  // Both the name and its value must be consumed, or the reader would be left
                  // mid-entry for the next loop pass.
                  reader.skipName()
                  reader.skipValue()
              }

              0 -> {
                  // If a key repeats, the later value overwrites the earlier one; clearing an
                  // already-cleared bit changes nothing.
                  album = basicInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000001.inv()
              }

              1 -> {
                  buy = buyInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000002.inv()
              }

              2 -> {
                  channel = basicInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000004.inv()
              }

              3 -> {
                  delete = basicInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000008.inv()
              }

              4 -> {
                  edit = basicInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000010.inv()
              }

              5 -> {
                  invite = basicInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000020.inv()
              }

              6 -> {
                  like = likeInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000040.inv()
              }

              7 -> {
                  rent = rentInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000080.inv()
              }

              8 -> {
                  report = basicInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000100.inv()
              }

              9 -> {
                  // The JSON key is "subscribe" while the property is subscription.
                  subscription = subscriptionInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000200.inv()
              }

              10 -> {
                  watchLater = watchLaterInteractionAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000400.inv()
              }
          }
      }
      reader.endObject()
      // With all eleven low bits cleared the mask is 0xfffff800. For example, if only album and
      // like arrive, the mask is -1 with bits 0 and 6 cleared (0xffffffbe), so the reflective
      // branch runs.
      return if (mask0 == 0xfffff800.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          VideoInteractions(
              album = album,
              buy = buy,
              channel = channel,
              delete = delete,
              edit = edit,
              invite = invite,
              like = like,
              rent = rent,
              report = report,
              subscription = subscription,
              watchLater = watchLater
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          val localConstructor: Constructor<VideoInteractions> = this.constructorRef ?:
          VideoInteractions::class.java.getDeclaredConstructor(
              BasicInteraction::class.java,
              BuyInteraction::class.java,
              BasicInteraction::class.java,
              BasicInteraction::class.java,
              BasicInteraction::class.java,
              BasicInteraction::class.java,
              LikeInteraction::class.java,
              RentInteraction::class.java,
              BasicInteraction::class.java,
              SubscriptionInteraction::class.java,
              WatchLaterInteraction::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).apply {
              // Caches the looked-up constructor so later partial decodes skip the reflection
              // lookup.
              this@VideoInteractionsJsonAdapter.constructorRef = this
          }
          // The extra int is the mask: in Kotlin's default-argument constructor a set bit means
          // use the default, so only keys never read fall back. The trailing null fills the marker
          // parameter.
          localConstructor.newInstance(
              album,
              buy,
              channel,
              delete,
              edit,
              invite,
              like,
              rent,
              report,
              subscription,
              watchLater,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: VideoInteractions?) {
      // The parameter is nullable but null is refused here; wrapping this adapter with nullSafe()
      // is the way to write null.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All eleven keys are written even when a property is null; how a null value appears is left
      // to each nested adapter.
      writer.beginObject()
      writer.name("album")
      basicInteractionAdapter.toJson(writer, value_.album)
      writer.name("buy")
      buyInteractionAdapter.toJson(writer, value_.buy)
      writer.name("channel")
      basicInteractionAdapter.toJson(writer, value_.channel)
      writer.name("delete")
      basicInteractionAdapter.toJson(writer, value_.delete)
      writer.name("edit")
      basicInteractionAdapter.toJson(writer, value_.edit)
      writer.name("invite")
      basicInteractionAdapter.toJson(writer, value_.invite)
      writer.name("like")
      likeInteractionAdapter.toJson(writer, value_.like)
      writer.name("rent")
      rentInteractionAdapter.toJson(writer, value_.rent)
      writer.name("report")
      basicInteractionAdapter.toJson(writer, value_.report)
      // The JSON names "subscribe" and "watchlater" differ from the property names, matching the
      // option list used for reading.
      writer.name("subscribe")
      subscriptionInteractionAdapter.toJson(writer, value_.subscription)
      writer.name("watchlater")
      watchLaterInteractionAdapter.toJson(writer, value_.watchLater)
      writer.endObject()
  }
}
