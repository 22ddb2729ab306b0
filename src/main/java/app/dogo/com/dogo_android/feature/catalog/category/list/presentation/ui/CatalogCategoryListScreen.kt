/*
 * Defines the catalog category list as a parcelable navigation screen that opens a
 * CatalogCategoryListFragment full screen and tracks it under the catalog categories view.
 */
package app.dogo.com.dogo_android.feature.catalog.category.list.presentation.ui

import androidx.fragment.app.Fragment
import categorylist.CatalogCategoryListFragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics
import kotlinx.parcelize.Parcelize

@Parcelize
class CatalogCategoryListScreen(
    override val fragmentReturnTag: String = ""
) : AppScreen() {

    override fun createFragment(): Fragment {
        return CatalogCategoryListFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.catalog().categories()
    }

    override val forceFullScreen: Boolean
        get() = true
}
