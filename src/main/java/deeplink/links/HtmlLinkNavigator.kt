/*
 * Turns a link tapped inside HTML content into an in-app screen, an external browser page or a
 * shown error. handleUrl passes the URL to filterSupportedLinks, which picks the first matching
 * LinkSpec and hands it to handleSupportedLink. Internal links are tracked and then resolved by
 * navigateToDestination through DeeplinkMatcher into a concrete screen. Any exception thrown along
 * that path comes back up to handleUrl, which shows it on the activity and logs it.
 */
package deeplink.links

import htmllinks.LinkSpec

import android.net.Uri

import androidx.fragment.app.FragmentActivity

import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.overview.CourseOverviewScreen
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.ScheduleScreen
import app.dogo.com.dogo_android.library.articles.ArticleListScreen
import app.dogo.com.dogo_android.library.tricks.TrickListScreen
import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.support.DogoSupportUI
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.deeplink.CourseFlowDestination
import app.dogo.com.dogo_android.util.deeplink.DeeplinkMatcher
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.deeplink.LibraryDestination
import app.dogo.com.dogo_android.util.deeplink.MainFlowDestination
import app.dogo.com.dogo_android.util.deeplink.TrackingTabDestination
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.openUrl
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TypeParam

import app.dogo.analytics.LibraryEvents

/**
 * The order of supportedLinks sets which spec wins when several match. validationRules must be
 * Article whenever article links can be followed.
 */
class HtmlLinkNavigator(
    private val supportedLinks: List<LinkSpec>,
    private val source: String,
    private val validationRules: HtmlLinkNavigator.ValidationRules,
) {
    /**
     * The screen factory is built on the first Article or Trick destination only, then reused for
     * later links from this navigator.
     */
    private val navigator =
        lazy {
            ContentScreenFactory(source)
        }

    /**
     * NoRules adds no check. Article carries the id of the article being shown, so that a link
     * pointing back to it is rejected.
     */
    sealed class ValidationRules {
        object NoRules : ValidationRules()

        data class Article(val ignoreArticleId: String) : ValidationRules()
    }

    /**
     * With ignoreArticleId "a1" and a link to article "a1" this throws. handleUrl catches the
     * exception and shows it instead of reopening the same article.
     */
    private fun checkNotSelfReferencing(
        validationRules: ValidationRules.Article,
        href: String,
    ) {
        if (validationRules.ignoreArticleId == href) {
            throw Exception("Article with id: $href is self referencing")
        }
    }

    private fun getNavigator() = navigator.value

    /**
     * The navigator argument is the calling instance itself (handleUrl passes this). With a null
     * activity nothing opens, but an Internal link is still tracked.
     */
    private fun handleSupportedLink(
        activity: FragmentActivity?,
        href: String,
        navigator: HtmlLinkNavigator,
        fragmentParentReturnTag: String,
        fragmentReturnTag: String,
        it: LinkSpec,
    ) {
        when (it) {
            is LinkSpec.Internal -> {
                // Tracking runs before navigation, so the event is recorded even when resolving
                // the destination later throws.
                AnalyticsTracker.trackAppEvent(
                    LibraryEvents.hyperlinkOpened.withParameters(TypeParam() to it.trackingTag),
                )
                navigator.navigateToDestination(
                    href,
                    fragmentReturnTag,
                    fragmentParentReturnTag,
                    activity,
                )
            }

            LinkSpec.HttpsLinkSpec -> {
                activity?.openUrl(href)
            }
        }
    }

    private fun navigateToDestination(
        href: String,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
        activity: FragmentActivity?,
    ) {
        // The matched destination must be MainFlow, or the cast throws. A MainFlow with no
        // sub-destination throws the parse error. handleUrl catches both.
        val child =
            (DeeplinkMatcher.findDestination(Uri.parse(href)) as DogoDeeplinkDestination.MainFlow).subDestination
                ?: throw Exception("Could not parse deeplink for url: $href, source: $source")
        // Built once here and thrown by both fallback branches below, so every unhandled
        // destination reports the same message with the source.
        val e = Exception("Unsupported destination: $child, source: $source")
        when (child) {
            is MainFlowDestination.ContactUs -> {
                // Opens support with the campaign preset carried by the link.
                activity?.launchSupport(
                    source,
                    SupportLauncher.PreferredScreen.Default(
                        DogoSupportUI.PresetData(
                            child.campaigns,
                            child.campaign,
                        ),
                    ),
                )
            }

            is MainFlowDestination.CourseFlow -> {
                when (child.subDestination) {
                    is CourseFlowDestination.CourseList -> {
                        activity?.navigateTo(CoursesListScreen.forDashboard(source))
                    }

                    is CourseFlowDestination.CourseOverview -> {
                        activity.navigateTo(
                            CourseOverviewScreen.createCondensed(
                                child.subDestination.courseId,
                                null,
                                source,
                            ),
                        )
                    }
                }
            }

            is MainFlowDestination.TrackingTab -> {
                // Every tracking sub-destination leads to an in-app screen, so this branch never
                // throws the unsupported error.
                val subDestination = child.subDestination
                // Only AddRendatiaEvent opens a new rendatia entry. Calendar and every other tracking
                // sub-destination open the schedule screen.
                if (subDestination is TrackingTabDestination.AddRendatiaEvent) {
                    activity?.navigateTo(
                        EventEntryDetailsScreen(
                            entryType = EntryType.NewRendatiaEntry(),
                            source = source,
                            fragmentReturnTag = fragmentReturnTag,
                        ),
                    )
                } else if (subDestination is TrackingTabDestination.Calendar) {
                    activity?.navigateTo(ScheduleScreen(source = source, fragmentReturnTag = fragmentReturnTag))
                } else {
                    activity?.navigateTo(ScheduleScreen(source = source, fragmentReturnTag = fragmentReturnTag))
                }
            }

            is MainFlowDestination.Library -> {
                // Only ArticleList, TrickList, Article and Trick are handled. Any other library
                // destination throws the unsupported error.
                when (child.subDestination) {
                    is LibraryDestination.ArticleList -> {
                        activity.navigateTo(
                            ArticleListScreen.forTag(
                                child.subDestination.tag,
                            ),
                        )
                    }

                    is LibraryDestination.TrickList -> {
                        activity.navigateTo(
                            TrickListScreen(
                                TrickCategory.findByCategoryId(
                                    child.subDestination.category,
                                ),
                                child.subDestination.tag,
                            ),
                        )
                    }

                    is LibraryDestination.Article -> {
                        // This cast means article links are followed only when the navigator was
                        // built with Article rules. Otherwise the cast throws and handleUrl shows
                        // that error instead of navigating.
                        checkNotSelfReferencing(
                            validationRules as ValidationRules.Article,
                            child.subDestination.articleId,
                        )
                        // Article screens get only the fragment return tag, while trick screens
                        // below also get the parent return tag.
                        val screen: AppScreen =
                            getNavigator().createArticleTransitionScreen(
                                articleId = child.subDestination.articleId,
                                source = source,
                                fragmentReturnTag = fragmentReturnTag,
                            )
                        activity?.navigateTo(screen)
                    }

                    is LibraryDestination.Trick -> {
                        val screen: AppScreen =
                            getNavigator().createTrickTransitionScreen(
                                trickId = child.subDestination.trickId,
                                source = source,
                                fragmentReturnTag = fragmentReturnTag,
                                fragmentParentReturnTag = fragmentParentReturnTag,
                            )
                        activity?.navigateTo(screen)
                    }

                    else -> throw e
                }
            }

            is MainFlowDestination.SetReminder -> {
                // The reminder screen receives the return tag so it can hand control back to the
                // calling screen.
                activity?.navigateTo(
                    TrainingReminderScreen.forDefault(
                        source,
                        fragmentReturnTag,
                    ),
                )
            }

            else -> throw e
        }
    }

    /**
     * Each spec is tested against a freshly parsed URI. With no match this throws. Otherwise only
     * the first match in list order is passed on. The callback runs synchronously, so its
     * exceptions reach this method's caller.
     */
    private fun filterSupportedLinks(
        href: String,
        results: (result: LinkSpec) -> Unit,
    ) {
        supportedLinks
            .filter { it.matches(Uri.parse(href)) }
            .apply {
                if (isEmpty()) {
                    throw Exception("Unsupported link clicked: $href, source: $source")
                }
            }.also {
                results.invoke(it.first())
            }
    }

    /**
     * Public entry point. Matching, tracking and navigation all run inside one try, so no
     * exception from them escapes this method.
     */
    fun handleUrl(
        url: String,
        activity: FragmentActivity?,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
    ) {
        try {
            filterSupportedLinks(
                url,
            ) {
                handleSupportedLink(
                    activity,
                    url,
                    this,
                    fragmentParentReturnTag,
                    fragmentReturnTag,
                    it,
                )
            }
        } catch (e: Exception) {
            // The error is shown only when an activity is present, but it is logged in either
            // case.
            activity?.showError(e)
            AnalyticsTracker.logException(e)
        }
    }
}
