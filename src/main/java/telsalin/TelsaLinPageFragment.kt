/*
 * Shows a brand page in Compose. The TelsaLinPageScreen in the arguments seeds the Koin view
 * model, and the view model's state decides what is drawn. Content callbacks send back navigation
 * and URL opening through the fragment navigator, and other URLs to an HtmlLinkNavigator built
 * from the LinkConfig list. getScreenKey is read again on each use, so the arguments must stay
 * present for the fragment's lifetime.
 */
package telsalin

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import app.dogo.com.dogo_android.feature.catalog.brand.presentation.TelsaLinPageViewModel
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import fragment.base.BaseFragment
import catalog.brand.content.TelsaLinPageContent
import brandpage.BrandPageState
import deeplink.links.HtmlLinkNavigator
import htmllinks.LinkSpec
import deeplink.links.SupportedLinks
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TelsaLinPageFragment : BaseFragment() {

    override fun isCallbackEnabled() = true

    private val navigator: FragmentNavigator by NavigatorDelegate()
    /**
     * Created on the first handled link, with the LinkConfig specs and no validation rules.
     */
    private val analyticsTracker by lazy {
        HtmlLinkNavigator(
            LinkConfig.supportedLinks,
            "course_overview",
            HtmlLinkNavigator.ValidationRules.NoRules,
        )
    }

    /**
     * The parameters lambda runs when the view model is first created, so getScreenKey throws
     * there if the arguments lack the screen.
     */
    private val viewModel: TelsaLinPageViewModel by viewModel {
        parametersOf(TelsaLinPageViewModel.PropertyBundle(getScreenKey().brandPage))
    }

    private fun handleBack() {
        navigator.finish()
    }

    /**
     * Arguments must hold a TelsaLinPageScreen under SCREEN_KEY; a missing key or wrong type
     * throws at the !!.
     */
    private fun getScreenKey(): TelsaLinPageScreen {
        val arguments = arguments
        val screen = if (arguments != null) {
            // API 33 and up use the typed overload, and older versions use the untyped call with a
            // safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", TelsaLinPageScreen::class.java)
            } else {
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? TelsaLinPageScreen
            }
        } else {
            null
        }
        return screen!!
    }

    private fun openUrl(url: String) {
        // The view model is told of the selection before the navigator gets the URL.
        viewModel.onSelectClicked()
        navigator.openUrl(url)
    }

    private fun trackAndShareUrl(url: String) {
        // The screen's tag fills both trailing arguments, and each getScreenKey call re-reads the
        // arguments.
        analyticsTracker.handleUrl(
            url,
            activity,
            getScreenKey().tag,
            getScreenKey().tag
        )
    }

    @Composable
    override fun ScreenContent() {
        // Collection starts at BrandPageEmpty, so nothing draws until the view model emits.
        val pageState = viewModel.state.collectAsState(BrandPageState.BrandPageEmpty).unwrapState()

        when (pageState) {
            is BrandPageState.BrandPageResult -> TelsaLinPageContent(
                pageState.brandPage,
                { handleBack() },
                { openUrl(it) },
                { trackAndShareUrl(it) },
            )
            BrandPageState.BrandPageEmpty -> Unit
            // A loading state finishes the screen once, from an effect, instead of drawing anything.
            BrandPageState.BrandPageLoading -> LaunchedEffect(Unit) { handleBack() }
        }
    }

    /**
     * Reading value during composition makes this composable recompose when the state changes.
     */
    private fun <T> State<T>.unwrapState(): T = value

    companion object {
        // Link specs handled by this screen's link navigator
        object LinkConfig {
            /**
             * Twelve SupportedLinks specs, named unqualified inside with().
             */
            val supportedLinks: List<LinkSpec> = with(SupportedLinks) {
                listOf(articleLink, articleDetailsLink, trickLink, trickDetailsLink, coursesListLink, courseOverviewLink,
                    contactUsLink, trackingTabLink, calendarLink, addCalendarLink, setReminderLink, unsupportedLink)
            }
        }
    }
}
