/*
 * Wraps a trick item as a parcelable plan whose availability is read from the item's content.
 */
package app.dogo.com.dogo_android.library.tricks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.tricks.TrickItem

sealed class TrickPlan : Parcelable {

    abstract val trickItem: TrickItem

    fun isAvailable() = trickItem.content.isAvailable

    @Parcelize
    data class LibraryPlan(
        override val trickItem: TrickItem
    ) : TrickPlan()
}
