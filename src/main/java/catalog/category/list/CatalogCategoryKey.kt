/*
 * Describes the navigation destination for the catalog category list. It builds the list fragment,
 * reports a no-parameter analytics event and asks for full-screen display. It survives parceling
 * by writing and reading only its return tag.
 */
package catalog.category.list

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents

class CatalogCategoryKey(
    override val fragmentReturnTag: String = "",
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = CatalogCategoryListFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.productCategoryList.noParams()

    override fun describeContents(): Int = 0

    override val forceFullScreen: Boolean get() = true

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The return tag is the only value written, so createFromParcel must read exactly one
        // string back, in the same order.
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogCategoryKey> = CatalogCategoryKeyCreator()
    }

    class CatalogCategoryKeyCreator : Parcelable.Creator<CatalogCategoryKey> {
        /**
         * The !! throws if the parcel yields a null string where the tag was expected.
         */
        override fun createFromParcel(source: Parcel): CatalogCategoryKey = CatalogCategoryKey(source.readString()!!)

        override fun newArray(size: Int): Array<CatalogCategoryKey?> = arrayOfNulls(size)
    }
}
