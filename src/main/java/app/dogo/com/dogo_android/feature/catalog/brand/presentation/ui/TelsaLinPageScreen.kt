/*
 * Defines the brand page as a parcelable navigation screen. It supplies a new BrandPageFragment,
 * tags tracking with the brand's id and asks to be shown full screen.
 */
package app.dogo.com.dogo_android.feature.catalog.brand.presentation.ui

import androidx.fragment.app.Fragment
import brandpageui.BrandPageFragment
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.BrandPageEvent
import app.dogo.shared.models.event.TrackingParameters
import analytics.Analytics
import kotlinx.parcelize.Parcelize

@Parcelize
class TelsaLinPageScreen(
    override val fragmentReturnTag: String,
    val brandPage: ProductBrandPage
) : AppScreen() {

    override fun createFragment(): Fragment {
        return BrandPageFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        // The brand id goes in as the BrandPageEvent parameter, so each tracked brand page view
        // records which brand was opened.
        return Analytics.brandPage().withEvent(BrandPageEvent() to brandPage.id)
    }

    override val forceFullScreen: Boolean
        get() = true
}
