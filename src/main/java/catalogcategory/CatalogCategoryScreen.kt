/*
 * Defines a full-screen navigation destination for one product catalog category that creates its
 * fragment, tags analytics with the category id and can be stored in an Android Parcel.
 * writeToParcel and createFromParcel use the same field order: the return tag string first, then
 * the category's own parcel data.
 */
package catalogcategory

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.CategoryIdKey
import app.dogo.shared.models.event.ParameterizedEvent

class CatalogCategoryScreen(
    override val fragmentReturnTag: String,
    val category: ProductCatalogCategory
) : NavigationScreen() {
    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment = CatalogCategoryFragment()

    override fun createTrackingParameters(): ParameterizedEvent {
        // Adds the category id to the product category page event under CategoryIdKey.
        return AnalyticsEvents.productCategoryPage.withParams(
            CategoryIdKey() to category.id
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        // The category writes its fields after the tag, so any reader must read the tag first.
        category.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogCategoryScreen> = CatalogCategoryScreenCreator()
    }

    class CatalogCategoryScreenCreator : Parcelable.Creator<CatalogCategoryScreen> {
        override fun createFromParcel(parcel: Parcel): CatalogCategoryScreen {
            return CatalogCategoryScreen(
                fragmentReturnTag = parcel.readString()!!,
                category = ProductCatalogCategory.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CatalogCategoryScreen?> = arrayOfNulls(size)
    }
}
