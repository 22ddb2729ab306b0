/*
 * Wraps a full list of feedback items but exposes only the first two as its items. canSubmit
 * reports whether any items were cut off. The card parcels as an item count followed by each item,
 * and TorteTroCardCreator reads them back in that same order.
 */
package app.dogo.com.dogo_android.profile.feedback

import android.os.Parcel
import android.os.Parcelable
import app.dogo.trick.TorteTroItem

data class TorteTroCard(val torteTro: List<TorteTroItem>) : Parcelable, FeedbackForm {

    override fun getItems(): List<TorteTroItem> = getLimitedFeedback()

    /**
     * For example, 3 items show 2 and make canSubmit true, while 2 items show both and give false.
     */
    override fun canSubmit(): Boolean = isTruncated()


    /**
     * take(2) returns the whole list when it has fewer than two items and an empty list when it is
     * empty.
     */
    fun getLimitedFeedback(): List<TorteTroItem> {
        return torteTro.take(2)
    }

    fun isTruncated(): Boolean {
        return torteTro.size > getLimitedFeedback().size
    }

    override fun isEmpty(): Boolean {
        return torteTro.isEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each item in order
        dest.writeInt(torteTro.size)
        for (item in torteTro) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroCard> =
            TorteTroCardCreator()
    }

    class TorteTroCardCreator : Parcelable.Creator<TorteTroCard> {
        /**
         * Reads must mirror writeToParcel exactly: the count first, then that many items through
         * TorteTroItem.CREATOR, keeping their original order.
         */
        override fun createFromParcel(parcel: Parcel): TorteTroCard {
            val size = parcel.readInt()
            val parcelList = ArrayList<TorteTroItem>(size)
            var index = 0
            while (index != size) {
                parcelList.add(TorteTroItem.CREATOR.createFromParcel(parcel))
                index++
            }

            return TorteTroCard(parcelList)
        }

        override fun newArray(size: Int): Array<TorteTroCard?> = arrayOfNulls(size)
    }
}
