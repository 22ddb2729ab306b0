/*
 * Defines the library search navigation destination: it creates a LibrarySearchFragment, reports
 * the librarySearch analytics event, and is written to and rebuilt from a Parcel as a single int,
 * since it carries no state.
 */
package app.dogo.com.dogo_android.library.search

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent

class SearchScreen : NavigationScreen() {
    override fun createFragment(): Fragment {
        return LibrarySearchFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.librarySearch.toParameterizedEvent()
    }

    class ScreenCreator : Parcelable.Creator<SearchScreen> {
        override fun createFromParcel(parcel: Parcel): SearchScreen {
            // Reads back the int from writeToParcel so the parcel position stays aligned; its
            // value is ignored.
            parcel.readInt()
            return SearchScreen()
        }

        override fun newArray(size: Int): Array<SearchScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchScreen> = ScreenCreator()
    }
}
