/*
 * Describes the library search screen as a parcelable AppScreen that builds a
 * LibrarySearchFragment and its library search tracking parameters. It holds no state of its own,
 * so every restored instance is a fresh one.
 */
package app.dogo.com.dogo_android.library.search

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

/**
 * Library search screen.
 */
class LibrarySearchScreen() : AppScreen() {
    override fun createFragment() = LibrarySearchFragment()

    override fun createTrackingParameters(): TrackingParameters = ScreenEvent(AnalyticsEvents.librarySearch).build()

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeInt(1)

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<LibrarySearchScreen> =
            object : Parcelable.Creator<LibrarySearchScreen> {
                override fun createFromParcel(source: Parcel): LibrarySearchScreen {
                    // Reads back the single int that writeToParcel writes, keeping reads and
                    // writes paired. The value itself is ignored.
                    source.readInt()
                    return LibrarySearchScreen()
                }

                override fun newArray(size: Int): Array<LibrarySearchScreen?> = Array(size) { null }
            }
    }
}
