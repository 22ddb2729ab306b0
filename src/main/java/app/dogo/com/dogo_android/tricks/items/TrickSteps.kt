/*
 * Describes a trick's training steps in one of four shapes: a video per step, an image per step,
 * one video split into timed steps, or one localised video split at millisecond points. Each shape
 * writes itself to an Android Parcel as an optional leading id, then an int count, then each entry
 * in order. Its CREATOR reads the same fields back in exactly that order. Nested Step types have
 * their own writeToParcel and CREATOR, which the outer type calls once per step. The sealed parent
 * has no CREATOR, so a reader must use the CREATOR of the right subtype.
 */
package app.dogo.com.dogo_android.tricks.items

import android.os.Parcel
import android.os.Parcelable

sealed class TrickSteps(): Parcelable {

    data class IndividualVideo(val steps: List<Step>) :
        TrickSteps() {

        /**
         * The defaults of an empty description and video id 0 let a Step be built without
         * arguments.
         */
        data class Step(
            val description: String = "",
            val videoId: Long = 0
        ): Parcelable {

            override fun describeContents(): Int = 0

            /**
             * The field order here must match createFromParcel below: the string first, then the
             * long.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(description)
                dest.writeLong(videoId)
            }

            companion object CREATOR: Parcelable.Creator<Step> {

                override fun createFromParcel(parcel: Parcel): Step {
                    return Step(parcel.readString(), parcel.readLong())
                }

                override fun newArray(size: Int): Array<Step?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so the reader knows how many steps follow; an empty list writes
            // only 0.
            dest.writeInt(steps.size)
            steps.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR: Parcelable.Creator<IndividualVideo> {

            override fun createFromParcel(parcel: Parcel): IndividualVideo {

                // The IntArray only serves as a loop counter of the stored size; its values are
                // ignored, and a negative count throws before any step is read.
                val array = IntArray(parcel.readInt())

                // Each Step read consumes its fields from the current parcel position, so the
                // steps come back in the order they were written.
                return mutableListOf<IndividualVideo.Step>().apply {
                    array.forEach { _ ->
                        add(Step.createFromParcel(parcel))
                    }
                }.let {  steps ->
                    IndividualVideo(steps)
                }
            }

            override fun newArray(size: Int): Array<IndividualVideo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Image(val steps: List<Step>): TrickSteps() {
        /**
         * Unlike the other Step types, neither field has a default, so both must be supplied.
         */
        data class Step(val description: String,
                        val image: String): Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(description)
                dest.writeString(image)
            }

            companion object CREATOR: Parcelable.Creator<Step> {

                override fun createFromParcel(parcel: Parcel): Step {
                    return Step(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<Step?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(steps.size)
            steps.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR: Parcelable.Creator<Image> {

            override fun createFromParcel(parcel: Parcel): Image {

                // This uses the same counter pattern as IndividualVideo: the int is the step
                // count, and the array values are unused.
                val array = IntArray(parcel.readInt())

                return mutableListOf<Step>().apply {
                    array.forEach { _ ->
                        add(Step.createFromParcel(parcel))
                    }
                }.let {  steps ->
                    Image(steps)
                }
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Video(val videoId: Long, val steps: List<Step>): TrickSteps() {
        data class Step (
            val description: String = "",
            val startTimeSeconds: Int = 0,
            val endTimeSeconds: Int = 0
        ): Parcelable {
            /**
             * The step is written as a string and two whole-second ints, and read back in that
             * order.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(description)
                dest.writeInt(startTimeSeconds)
                dest.writeInt(endTimeSeconds)
            }

            companion object CREATOR: Parcelable.Creator<Step> {

                override fun createFromParcel(parcel: Parcel): Step {
                    return Step(parcel.readString(), parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<Step?> {
                    return arrayOfNulls(size)
                }
            }

        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The videoId is written before the count, so the reader takes the long first; for
            // example, id 42 with two steps writes 42, then 2, then a string, an int and an int
            // for each step.
            dest.writeLong(videoId)
            dest.writeInt(steps.size)
            steps.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR: Parcelable.Creator<Video> {

            override fun createFromParcel(parcel: Parcel): Video {

                // This must be read before the count to mirror writeToParcel.
                val videoId = parcel.readLong()

                val stepsSize = IntArray(parcel.readInt())

                val steps = mutableListOf<Step>().apply {
                    stepsSize.forEach { _ ->
                        add(Step.createFromParcel(parcel))
                    }
                }

                return Video(videoId, steps)
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds one video id and a list of millisecond points, with no text for each step.
     */
    data class Localised(val localisedVideoId: Long, val stepPointMs: List<Long>): TrickSteps() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(localisedVideoId)
            // The points are raw longs, not nested Parcelables: [0, 4500, 9000] writes 3 and then
            // the three longs.
            dest.writeInt(stepPointMs.size)
            stepPointMs.forEach {
                dest.writeLong(it)
            }
        }

        companion object CREATOR: Parcelable.Creator<Localised> {
            override fun createFromParcel(parcel: Parcel): Localised {
                val videoId = parcel.readLong()
                // The count read here decides how many longs follow; 0 yields an empty list.
                val stepsSize = IntArray(parcel.readInt())
                val steps = mutableListOf<Long>().apply {
                    stepsSize.forEach { _ ->
                        add(parcel.readLong())
                    }
                }
                return Localised(localisedVideoId = videoId, stepPointMs = steps)
            }

            override fun newArray(size: Int): Array<Localised?> {
                return arrayOfNulls(size)
            }
        }
    }
}
