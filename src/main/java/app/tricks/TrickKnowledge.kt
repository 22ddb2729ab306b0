/*
 * Wraps an optional TrickStatus, where null means no status yet, and answers status questions
 * about it. It also moves across parcels by enum constant name behind a presence flag. parseStatus
 * turns tag strings into an instance, and EMPTY is the shared no-status value.
 */
package app.tricks

import android.os.Parcel
import android.os.Parcelable

data class TrickKnowledge(val trickStatus: TrickStatus?) : Parcelable {

    fun hasTrickStatus(): Boolean {
        return trickStatus != null
    }

    /**
     * Both mastered and skipped count as done; in progress and no status do not.
     */
    fun isDone(): Boolean {
        return trickStatus == TrickStatus.MASTERED || trickStatus == TrickStatus.SKIPPED
    }

    fun isInProgress(): Boolean {
        return trickStatus == TrickStatus.IN_PROGRESS
    }

    fun isMastered(): Boolean {
        return trickStatus == TrickStatus.MASTERED
    }

    fun isSkipped(): Boolean {
        return trickStatus == TrickStatus.SKIPPED
    }

    /**
     * Data class equality compares only trickStatus.
     */
    fun isDifferentFrom(newKnowledge: TrickKnowledge): Boolean {
        return this != newKnowledge
    }

    companion object CREATOR : Parcelable.Creator<TrickKnowledge> {
        override fun createFromParcel(parcel: Parcel): TrickKnowledge {
            // Status is stored by constant name, not tag, so valueOf is used; it throws on a name
            // that is not a constant.
            return TrickKnowledge(if (parcel.readInt() == 0) null else TrickStatus.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<TrickKnowledge?> {
            return arrayOfNulls(size)
        }

        /**
         * An unknown tag gives null rather than EMPTY. Example: "in_progress" gives
         * TrickKnowledge(IN_PROGRESS), and "done" gives null.
         */
        fun parseStatus(status: String): TrickKnowledge? {
            return TrickStatus.fromTag(status)?.let(::TrickKnowledge)
        }

        @JvmStatic
        val EMPTY = TrickKnowledge(null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (trickStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(trickStatus.name)
        }
    }

}
