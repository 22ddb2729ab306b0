/*
 * Describes the navigation target for one catalog category. It opens CatalogCategoryFragment full
 * screen and gives analytics the category id as a tracking parameter. It is also Parcelable, so
 * the screen can be written to a Parcel and rebuilt from one. writeToParcel and ParcelCreator must
 * use the same order: the return tag string first, then the category's own parcel data.
 */
package app.dogo.com.dogo_android.feature.catalog.category.page.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.CatalogCategoryEvent
import app.dogo.shared.models.event.TrackingParameters
import catalogcategory.CatalogCategoryFragment
import analytics.Analytics

class CatalogCategoryScreen(
    override val fragmentReturnTag: String,
    val category: ProductCatalogCategory,
): AppScreen() {
    override val forceFullScreen: Boolean
    get() = true

    override fun createFragment(): Fragment {
        return CatalogCategoryFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        // The analytics event carries the category id under the CatalogCategoryEvent key.
        return Analytics.catalogCategoryScreen().withParameters(
            CatalogCategoryEvent() to category.id
        )
    }

    /**
     * Returning 0 says the parcel holds no file descriptors.
     */
    override fun describeContents()= 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        // The category is written after the tag, so createFromParcel must read it second.
        category.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogCategoryScreen> = ParcelCreator()

        class ParcelCreator : Parcelable.Creator<CatalogCategoryScreen> {
            override fun createFromParcel(parcel: Parcel): CatalogCategoryScreen {
                return CatalogCategoryScreen(
                    fragmentReturnTag = parcel.readString()!!,
                    category = ProductCatalogCategory.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CatalogCategoryScreen>(size)
        }
    }
}
