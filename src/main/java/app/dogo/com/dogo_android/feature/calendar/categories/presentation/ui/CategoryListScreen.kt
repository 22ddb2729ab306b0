/*
 * Describes the category list destination: it carries a return tag, navigation type and source,
 * creates the fragment, and builds analytics parameters from the source. It is Parcelable so it
 * can be stored in fragment arguments and read back by the fragment.
 */
package app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics

class CategoryListScreen(
    override val fragmentReturnTag: String = "",
    val navigationType: CategoryNavigationType = CategoryNavigationType.Default,
    val source: String
) : AppScreen() {

    override fun createFragment(): Fragment = CategoryListFragment()

    override val forceFullScreen = true

    override fun createTrackingParameters(): TrackingParameters {
        // The source string is attached to the category list event as the ArticleParams parameter.
        return Analytics.categoryListScreen().withParameter(ArticleParams() to source)
    }

    /**
     * Write order (return tag, navigation type, source) must match the read order in
     * createFromParcel, or fields are restored into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fragmentReturnTag)
        parcel.writeParcelable(navigationType, flags)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryListScreen> {
        /**
         * Reads fields in write order, using this class's class loader to resolve the navigation
         * type; the !! operators throw if any of them comes back null.
         */
        override fun createFromParcel(parcel: Parcel): CategoryListScreen {
            return CategoryListScreen(
                parcel.readString()!!,
                parcel.readParcelable(CategoryListScreen::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CategoryListScreen?> {
            return arrayOfNulls(size)
        }
    }
}
