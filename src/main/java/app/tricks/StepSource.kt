/*
 * Defines four kinds of step content that write themselves into an Android Parcel and are rebuilt
 * from one. Each list is written as its size and then its elements, and each nested Step writes
 * its fields straight into the parent's parcel. Each parent CREATOR therefore reads the count and
 * then calls the Step CREATOR that many times. No subclass writes a marker of its own type, so a
 * reader has to pick the matching CREATOR.
 */
package app.tricks

import android.os.Parcel
import android.os.Parcelable

sealed class StepSource : Parcelable {

    data class Localised(val localisedVideoId: Long, val stepPointMs: List<Long>) : StepSource() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(localisedVideoId)
            // The count comes before the points so the reader knows how many longs to take. For
            // example, Localised(7, [0, 1500]) writes 7, then 2, then 0 and 1500.
            dest.writeInt(stepPointMs.size)
            stepPointMs.forEach { dest.writeLong(it) }
        }

        companion object CREATOR : Parcelable.Creator<Localised> {
            override fun createFromParcel(parcel: Parcel) = Localised(
                    localisedVideoId = parcel.readLong(),
                    stepPointMs = List(parcel.readInt()) { parcel.readLong() }
            )

            override fun newArray(size: Int) = arrayOfNulls<Localised>(size)
        }
    }

    data class Video(val videoId: Long, val steps: List<Step>) : StepSource() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(videoId)
            dest.writeInt(steps.size)
            // Each Step adds its three fields inline with no separator, so step n's fields follow
            // right after those of step n-1.
            steps.forEach { it.writeToParcel(dest, flags) }
        }

        data class Step(val description: String = "",
                        val startTimeSeconds: Int = 0,
                        val endTimeSeconds: Int = 0) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(description)
                dest.writeInt(startTimeSeconds)
                dest.writeInt(endTimeSeconds)
            }

            companion object CREATOR : Parcelable.Creator<Step> {
                /**
                 * Reads a string and then two ints, the same order that writeToParcel uses.
                 * Changing the order on only one side would shift every later value in the parcel.
                 */
                override fun createFromParcel(parcel: Parcel) = Step(
                        description = parcel.readString(),
                        startTimeSeconds = parcel.readInt(),
                        endTimeSeconds = parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<Step>(size)
            }
        }

        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel) = Video(
                    videoId = parcel.readLong(),
                    steps = List(parcel.readInt()) { Step.createFromParcel(parcel) })


            override fun newArray(size: Int) = arrayOfNulls<Video>(size)
        }
    }

    data class Image(val steps: List<Step>) : StepSource() {

        override fun describeContents() = 0

        /**
         * Unlike Video, no id comes before the count, so the parcel starts directly with the
         * number of steps.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(steps.size)
            steps.forEach { it.writeToParcel(dest, flags) }
        }

        data class Step(val description: String, val image: String) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Both strings are written back to back, so Image.Step.createFromParcel must read
                // description before image.
                dest.writeString(description)
                dest.writeString(image)
            }

            companion object CREATOR : Parcelable.Creator<Step> {
                override fun createFromParcel(parcel: Parcel) = Step(
                        description = parcel.readString(),
                        image = parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<Step>(size)
            }
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel) = Image(
                    steps = List(parcel.readInt()) { Image.Step.createFromParcel(parcel) })


            override fun newArray(size: Int) = arrayOfNulls<Image>(size)
        }
    }

    data class IndividualVideo(val steps: List<Step>) : StepSource() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(steps.size)
            steps.forEach { it.writeToParcel(dest, flags) }
        }

        data class Step(val description: String = "",
                        val videoId: Long = 0) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The string comes before the long, and the CREATOR below reads them in that same
                // order.
                dest.writeString(description)
                dest.writeLong(videoId)
            }

            companion object CREATOR : Parcelable.Creator<Step> {
                override fun createFromParcel(parcel: Parcel) = Step(
                        description = parcel.readString(),
                        videoId = parcel.readLong())

                override fun newArray(size: Int) = arrayOfNulls<Step>(size)
            }
        }

        companion object CREATOR : Parcelable.Creator<IndividualVideo> {
            override fun createFromParcel(parcel: Parcel) = IndividualVideo(
                    steps = List(parcel.readInt()) { IndividualVideo.Step.createFromParcel(parcel) })

            override fun newArray(size: Int) = arrayOfNulls<IndividualVideo>(size)
        }
    }
}
