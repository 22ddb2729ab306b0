/*
 * Routes a tapped link URL to an action. handleUrl picks the first LinkSpec in supportedLinks that
 * matches the URL. An https match opens externally. An Internal match logs a hyperlink event, then
 * resolves the URL as a deeplink and pushes the matching screen onto the activity. source is
 * passed to every screen and error message, and ValidationRules stops article links from pointing
 * at the article being shown. Any exception along this path, including failed casts and
 * unsupported destinations, rises to handleUrl, which shows it and reports it.
 */
package htmllinks

import app.dogo.analytics.LibraryEvents
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.overview.CourseOverviewScreen
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreenKey
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.RendatiaTrackerTypeScreen
import app.dogo.com.dogo_android.library.articles.ArticleListScreen
import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.library.tricks.TrickListScreen
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.support.SupportLauncher2
import app.dogo.com.dogo_android.support.SupportScreen
import app.dogo.com.dogo_android.support.SupportUI
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.deeplink.ContentDeeplink
import app.dogo.com.dogo_android.util.deeplink.CourseDestination
import app.dogo.com.dogo_android.util.deeplink.DeepLinkDestination
import app.dogo.com.dogo_android.util.deeplink.DeeplinkResolver
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.deeplink.TrackingDestination
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.openExternalUrl
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.navigation.ScreenFactory
import app.dogo.shared.models.event.TypeParam
import components.ComponentEntry

/**
 * supportedLinks is checked in order and its first match wins; source tags every opened screen and
 * error; validationRules is consulted only for single-article links.
 */
class HtmlLinkNavigator(private val supportedLinks: List<LinkSpec>, private val source: String, private val validationRules: ValidationRules) {

    /**
     * Article carries the id of the article currently shown so that a link back to that same
     * article can be refused; NoValidation carries nothing.
     */
    sealed class ValidationRules {
        data class Article(val ignoreArticleId: String) : ValidationRules()
        object NoValidation : ValidationRules()
    }

    /**
     * Throws when the linked id equals ignoreArticleId, e.g. ignoreArticleId "a1" and a link to
     * "a1"; handleUrl catches it and shows the error instead of navigating.
     */
    private fun ensureNotSelfReferencing(validation: ValidationRules.Article, articleId: String) {
        if (validation.ignoreArticleId == articleId) {
            throw Exception("Article with id: $articleId is self referencing")
        }
    }

    /**
     * Built on first use, so only article and trick links create a ScreenFactory; it reuses the
     * constructor's source.
     */
    private val navigator: ScreenFactory by lazy {
        ScreenFactory(source)
    }

    private fun handleSupportedLink(activity: FragmentActivity?, url: String, fragmentReturnTag: String, fragmentParentReturnTag: String, linkSpec: LinkSpec) {
        when (linkSpec) {
            is LinkSpec.HttpsLinkSpec -> {
                // External https links only leave the app: no hyperlink analytics event is sent
                // for them, and nothing happens when activity is null.
                activity?.let {
                    it.openExternalUrl(url)
                }
            }
            is LinkSpec.Internal -> {
                // The event is logged before navigation, so it is recorded even when resolving or
                // navigating then throws.
                AnalyticsTracker.trackAppEvent(
                    LibraryEvents.hyperlinkOpened.withParameters(
                        TypeParam() to linkSpec.trackingTag
                    )
                )
                navigateToDestination(url, fragmentReturnTag, fragmentParentReturnTag, activity)
            }
        }
    }

    private fun navigateToDestination(url: String, fragmentReturnTag: String, fragmentParentReturnTag: String, activity: FragmentActivity?) {
        // Expects the resolver to yield MainFlow; any other result makes this cast throw, which
        // handleUrl then reports.
        val mainDestination = DeeplinkResolver.resolve(Uri.parse(url)) as DogoDeeplinkDestination.MainFlow

        // A MainFlow without a subDestination cannot be routed and is treated as a parse failure.
        when (val destination = mainDestination.subDestination ?: throw Exception("Could not parse deeplink for url: $url, source: $source")) {
            is DeepLinkDestination.TrackingTab -> {
                // Entry-details links open a new entry screen; RendatiaTracker and every other
                // tracking sub-destination open the tracker type screen.
                when (val subDestination = destination.subDestination) {
                    is TrackingDestination.EntryDetailsDestination -> {
                        activity?.navigateTo(EventEntryDetailsScreenKey(source = source, entryType = ComponentEntry.NewRendatiaEntry(), fragmentReturnTag = fragmentReturnTag))
                    }
                    is TrackingDestination.RendatiaTracker -> {
                        activity?.navigateTo(RendatiaTrackerTypeScreen(displayTag = fragmentReturnTag, source))
                    }

                    else -> {
                        activity?.navigateTo(RendatiaTrackerTypeScreen(displayTag = fragmentReturnTag, source))
                    }
                }
            }

            is DeepLinkDestination.Settings2 -> {
                activity?.navigateTo(TrainingReminderScreen.newInstance(source, displayTag = fragmentReturnTag))
            }

            is DeepLinkDestination.CourseFlow -> {
                // An empty course destination opens the course list; a course overview opens that
                // course by id with no display tag.
                when (val subDestination = destination.subDestination) {
                    is CourseDestination.EmptyDestination -> {
                        activity?.navigateTo(CoursesListScreen.newInstance(source))
                    }

                    is CourseDestination.CourseOverview -> {
                        activity.navigateTo(CourseOverviewScreen.newInstance(courseId = subDestination.courseId, displayTag = null, source))
                    }
                }
            }

            is DeepLinkDestination.ContactUs -> {
                activity?.let {
                    SupportLauncher2.openSupport(
                        it,
                        source,
                        SupportScreen.Entry.DefaultScreen(
                            campaignData = SupportUI.PresetData(destination.campaignList, destination.campaign)
                        )
                    )
                }
            }

            is DeepLinkDestination.Library -> {
                // Each Library content kind maps to its own screen; any other kind is unsupported
                // and throws.
                if (destination.subDestination is ContentDeeplink.ArticleListDeeplink) {
                    activity.navigateTo(ArticleListScreen.newInstance(tag = destination.subDestination.tag))
                } else if (destination.subDestination is ContentDeeplink.TrickListDeeplink) {
                    activity.navigateTo(TrickListScreen(trickCategory = TrickCategory.fromId(destination.subDestination.category), selectedTag = destination.subDestination.tag))
                } else if (destination.subDestination is ContentDeeplink.ArticleDeeplink) {
                    // Single-article links need ValidationRules.Article: with NoValidation this
                    // cast throws, so the link is reported as an error rather than opened.
                    ensureNotSelfReferencing(
                        validationRules as ValidationRules.Article,
                        destination.subDestination.articleId
                    )

                    activity?.navigateTo(navigator.articleTransition(articleId = destination.subDestination.articleId, source = source, fragmentReturnTag = fragmentReturnTag))
                } else if (destination.subDestination is ContentDeeplink.TrickDeeplink) {
                    activity?.navigateTo(navigator.trickTransition(trickId = destination.subDestination.trickId, source = source, fragmentReturnTag = fragmentReturnTag, displayTag = fragmentParentReturnTag))
                } else {
                    throw Exception("Unsupported destination: $destination, source: $source")
                }
            }

            else -> throw Exception("Unsupported destination: $destination, source: $source")
        }
    }

    private fun resolveLink(
        url: String,
        results: (LinkSpec) -> Unit,
    ) {
        // Every spec is tested and only the first match is used, so list order sets priority: a
        // URL matched by both an Internal spec and HttpsLinkSpec follows whichever comes earlier.
        val links = supportedLinks.filter { linkSpec -> linkSpec.matches(Uri.parse(url)) }
        if (links.isEmpty()) {
            throw Exception("Unsupported link clicked: $url, source: $source")
        }
        results(links.first())
    }

    /**
     * Every exception from matching, validation or navigation is caught here, shown on the
     * activity when there is one, and always sent to error tracking.
     */
    fun handleUrl(url: String, activity: FragmentActivity?, fragmentReturnTag: String, fragmentParentReturnTag: String) {
        try {
            resolveLink(url = url) { linkSpec ->
                handleSupportedLink(activity, url, fragmentReturnTag, fragmentParentReturnTag, linkSpec)
            }
        } catch (e: Exception) {
            activity?.showError(e)
            AnalyticsTracker.trackError(e)
        }
    }
}
