/*
 * Wraps a trick's optional TrickStatus and answers status questions about it, such as mastered,
 * skipped or in progress. In a Parcel the status is stored as a presence flag followed by the enum
 * name, and TrickItem reads and writes it inline through the Parcel constructor and writeToParcel.
 * The companion supplies a shared instance with no status and builds instances from a tag string.
 */
package app.dogo.com.dogo_android.tricks.items

import android.os.Parcel
import android.os.Parcelable

data class TrickKnowledge(
    val trickStatus: TrickStatus?,
) : Parcelable {

    /**
     * Uses data-class equality, so this is true exactly when the two statuses differ, with null
     * treated as a status of its own.
     */
    fun isDifferentFrom(newKnowledge: TrickKnowledge): Boolean {
        return this != newKnowledge
    }

    fun hasStatus(): Boolean {
        return trickStatus != null
    }

    /**
     * True for MASTERED or SKIPPED; null and IN_PROGRESS give false.
     */
    fun isMasteredOrSkipped(): Boolean {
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
     * A 0 flag means no status. Otherwise the enum is looked up by name, and valueOf throws if the
     * written name is not a TrickStatus constant.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            TrickStatus.valueOf(parcel.readString()!!)
        },
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (trickStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(trickStatus.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * A single shared no-status instance; because it is immutable, every caller can be handed
         * the same object.
         */
        private val EMPTY = TrickKnowledge(null)

        @JvmField
        val CREATOR: Parcelable.Creator<TrickKnowledge> = object : Parcelable.Creator<TrickKnowledge> {
            override fun createFromParcel(parcel: Parcel): TrickKnowledge {
                return TrickKnowledge(parcel)
            }

            override fun newArray(size: Int): Array<TrickKnowledge?> {
                return arrayOfNulls(size)
            }
        }

        fun getEmpty(): TrickKnowledge {
            return EMPTY
        }

        /**
         * Matches the status through TrickStatus.findByTag rather than the enum name. When no tag
         * matches it returns null, not the empty instance.
         */
        fun fromString(status: String): TrickKnowledge? {
            val trickKnowledgeStatus = TrickStatus.findByTag(status)
            return if (trickKnowledgeStatus != null) {
                TrickKnowledge(trickKnowledgeStatus)
            } else {
                null
            }
        }
    }
}
