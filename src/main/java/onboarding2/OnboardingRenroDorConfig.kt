/*
 * Defines an onboarding configuration of string keys and a timeline of items that Android can pass
 * through a Parcel, with hand-written serialization at each of three nesting levels. Writing goes
 * from outer to inner: the config writes its strings, then an item count, then hands each item the
 * same parcel, and each item writes its timeframe first. Each creator reads fields back in exactly
 * the written order, so any change to a writeToParcel must be mirrored in the matching
 * createFromParcel.
 */
package onboarding2

import android.os.Parcel
import android.os.Parcelable

data class OnboardingRenroDorConfig(
    val headerKey: String,
    val defaultHeaderKey: String,
    val timeline: List<TimelineItem>,
    val ctaKey: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headerKey)
        dest.writeString(defaultHeaderKey)
        with(dest) {
            // The count goes before the items so the reader knows how many to read; two items
            // write 2, then the first item's fields, then the second's.
            writeInt(timeline.size)
            timeline.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(ctaKey)
    }

    data class TimelineItem(
        val timeframe: Timeframe,
        val titleKey: String,
        val descriptionKey: String,
        val imageUrl: String,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Timeframe is written first because TimelineItemCreator reads it before the three
            // strings.
            timeframe.writeToParcel(dest, flags)
            dest.writeString(titleKey)
            dest.writeString(descriptionKey)
            dest.writeString(imageUrl)
        }

        data class Timeframe(
            val labelKey: String,
            val amount: Int?,
        ) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(labelKey)
                // A presence flag precedes the optional amount
                if (amount == null) {
                    // A lone 0 marks null, so a null amount takes one int and a present amount of
                    // 5 takes two ints, 1 then 5.
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(amount)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Timeframe> = TimeframeCreator()
            }

            class TimeframeCreator : Parcelable.Creator<Timeframe> {

                /**
                 * The presence int is read first, and the amount is read only when it is nonzero,
                 * matching the writer's flag.
                 */
                override fun createFromParcel(parcel: Parcel) = Timeframe(
                    labelKey = parcel.readString()!!,
                    amount = if (parcel.readInt() == 0) null else parcel.readInt(),
                )

                override fun newArray(size: Int) = arrayOfNulls<Timeframe>(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TimelineItem> = TimelineItemCreator()
        }

        class TimelineItemCreator : Parcelable.Creator<TimelineItem> {

            override fun createFromParcel(parcel: Parcel) = TimelineItem(
                timeframe = Timeframe.CREATOR.createFromParcel(parcel),
                titleKey = parcel.readString()!!,
                descriptionKey = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<TimelineItem>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingRenroDorConfig> = JourneyConfigCreator()
    }

    class JourneyConfigCreator : Parcelable.Creator<OnboardingRenroDorConfig> {

        /**
         * List(readInt()) reads the count once, then runs the item creator that many times on the
         * same parcel, so a count of 0 gives an empty list.
         */
        override fun createFromParcel(parcel: Parcel): OnboardingRenroDorConfig = with(parcel) {
            OnboardingRenroDorConfig(
                headerKey = readString()!!,
                defaultHeaderKey = readString()!!,
                timeline = List(readInt()) {
                    TimelineItem.CREATOR.createFromParcel(parcel)
                },
                ctaKey = readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<OnboardingRenroDorConfig>(size)
    }
}
