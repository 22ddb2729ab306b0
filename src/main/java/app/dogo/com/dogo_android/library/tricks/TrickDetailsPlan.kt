/*
 * Parcelable details-screen plan for a trick; isAvailable reads the trick item's content again on
 * every access instead of storing it.
 */
package app.dogo.com.dogo_android.library.tricks

import android.os.Parcelable
import app.dogo.com.dogo_android.tricks.items.TrickItem
import kotlinx.parcelize.Parcelize

sealed class TrickDetailsPlan : Parcelable {

    abstract val trickItem: TrickItem

    val isAvailable
        get() = trickItem.content.isAvailable

    @Parcelize
    data class LibraryPlan(override val trickItem: TrickItem) :
        TrickDetailsPlan()
}
