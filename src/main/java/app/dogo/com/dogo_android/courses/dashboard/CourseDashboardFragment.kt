/*
 * Hosts the course dashboard as a Compose screen and turns each user action the composable reports
 * through CourseDashboardView into tracking, view model calls or navigation. The fragment's
 * arguments must hold a CourseDashboardScreen under "SCREEN_KEY". That screen supplies the return
 * tag passed to most destinations and an optional deep link destination, which onViewCreated opens
 * and then clears from the arguments. A fragment-scoped dashboard view model loads courses and
 * emits errors and workout-unlock events. An activity-scoped daily training view model supplies
 * the selected dog, and onResume reloads both. The short overrides near the end only forward to
 * the main handlers.
 */
package app.dogo.com.dogo_android.courses.dashboard

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.ComposeScreen
import app.dogo.com.dogo_android.courses.dashboard.compose.CourseDashboardComposable
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.overview.CourseOverviewScreen
import app.dogo.com.dogo_android.courses.repository.UnitLesson as CourseItem
import app.dogo.com.dogo_android.courses.repository.CourseWithProgress
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewScreen
import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedScreen
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.feature.calendar.insights.presentation.ui.RendatiaInsightListScreen
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.ScheduleScreen
import luckydraw.LuckyDrawScreenKey
import app.dogo.com.dogo_android.library.tricks.TrickListViewModel
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.profile.dogselect.DogSelectScreen
import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListScreen
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.streak.CareStreak
import alrator.VelvaDexScreen
import app.dogo.com.dogo_android.subscription.contactus.UnlockHelplineScreen
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.openSupport
import app.dogo.com.dogo_android.tools.ToolsScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.profile.feedback.TorteTroListScreen
import app.dogo.com.dogo_android.util.deeplink.CourseFlowDestination
import app.dogo.com.dogo_android.util.extensionfunction.*
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.shared.models.event.CertificateStatus
import app.dogo.shared.models.event.CourseId
import host.RecordingHost
import app.dogo.analytics.CourseEvents
import app.dogo.analytics.LuckyDrawEvents
import logging.AppLogger
import resource.Resource
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds
import ui.createComposeView

/**
 * The fragment passes itself as the composable's callback, so every UI event reaches one of the
 * overrides below.
 */
class CourseDashboardFragment :
    Fragment(),
    CourseDashboardView {
    /**
     * On API 33 and later this uses the typed getParcelable; below that it uses the deprecated
     * untyped call with a safe cast. If the arguments are missing or hold another type under
     * "SCREEN_KEY", the !! throws NullPointerException, so every caller needs the fragment to have
     * been created with that argument.
     */
    private fun getScreen(): CourseDashboardScreen {
        val screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("SCREEN_KEY", CourseDashboardScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? CourseDashboardScreen
        }
        return screen!!
    }

    /**
     * Koin scopes this model to the fragment. The next one is scoped to the host activity, so its
     * selected dog and daily training state are shared beyond this fragment.
     */
    private val dashboardViewModel by viewModel<CourseDashboardViewModel>()

    private val sharedViewModel by activityViewModel<DailyTrainingViewModel>()

    /**
     * It is built lazily on first use with the fixed "course" value and creates the article, quiz
     * and trick detail screens below.
     */
    private val navigator by lazy { ContentScreenFactory("course") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        ComposeScreen {
            CourseDashboardComposable(
                viewModel = dashboardViewModel,
                sharedViewModel = sharedViewModel,
                callback = this@CourseDashboardFragment,
            )
        }
    }

    /**
     * Passes this screen's tag as fragmentReturnTag, so the landing flow can come back to the
     * dashboard.
     */
    private fun showSubscriptionLanding(source: String) {
        activity.navigateTo(
            SubscriptionLandingScreen.forNormalFlow(
                source = source,
                fragmentReturnTag = getScreen().tag,
            ),
        )
    }

    /**
     * A course list link opens the dashboard list and a course overview link opens the condensed
     * overview; both use source "deeplink". Null opens nothing. saveScreenState runs in every
     * case, so the destination stored in the arguments is replaced after the first handling.
     */
    private fun handleDeepLink(destination: CourseFlowDestination?) {
        when (destination) {
            is CourseFlowDestination.CourseList -> activity?.navigateTo(CoursesListScreen.forDashboard(source = "deeplink"))

            is CourseFlowDestination.CourseOverview -> activity.navigateTo(
                CourseOverviewScreen.createCondensed(
                    destination.courseId,
                    null,
                    "deeplink",
                ),
            )

            null -> {}
        }
        saveScreenState()
    }

    /**
     * The article screen receives this screen's tag as its return tag.
     */
    private fun openArticle(article: Article) {
        val screen =
            navigator.createArticleScreen(
                article = article,
                fragmentReturnTag = getScreen().tag,
            )
        activity.navigateTo(screen)
    }

    /**
     * Callers pass the course's areQuizzesLocked as premiumLocked, and it reaches the quiz screen
     * as isLocked.
     */
    private fun openQuiz(
        quizItem: QuizItem,
        premiumLocked: Boolean,
    ) {
        val screen =
            navigator.createQuizScreen(
                quizItem = quizItem,
                isLocked = premiumLocked,
                fragmentReturnTag = getScreen().tag,
            )

        activity.navigateTo(screen)
    }

    /**
     * The trick is wrapped in a library plan, and this screen's tag fills both tag parameters of
     * createTrickDetailsScreen.
     */
    private fun openTrick(trick: TrickItem) {
        val screen =
            navigator.createTrickDetailsScreen(
                TrickDetailsPlan.LibraryPlan(
                    trickItem = trick,
                ),
                getScreen().tag,
                getScreen().tag,
            )

        // When the fragment is detached the screen is built but not opened.
        activity?.navigateTo(screen)
    }

    /**
     * Opens support with view source "courses_tab" and the default preferred screen, whose
     * argument is null. It does nothing while the fragment has no activity.
     */
    private fun showSupport() {
        activity?.let {
            it.openSupport(
                viewSource = "courses_tab",
                preferredScreen =
                SupportLauncher.PreferredScreen.Default(null),
            )
        }
    }

    private fun openCurrentScreen() {
        // Any exception here is logged to analytics and shown on the activity instead of crashing.
        // That includes the one getScreen throws when the screen argument is missing.
        try {
            // The daily training's current screen is its workout overview.
            val screen = DailyWorkoutOverviewScreen(getScreen().tag)
            activity?.navigateTo(
                screen = screen,
            )
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            activity?.showError(e)
        }
    }

    // Clears the handled deep link destination so it is not opened again.
    private fun saveScreenState() {
        // This rewrites "SCREEN_KEY" with getScreen().with(destination = null). If arguments are
        // null, nothing is stored.
        arguments?.putParcelable(
            "SCREEN_KEY",
            getScreen().with(destination = null),
        )
    }

    override fun onDismiss() {
    }

    /**
     * Starting a course only asks the view model to focus it; no screen is opened here.
     */
    override fun onStartCourse(
        dogId: String,
        courseId: String,
    ) {
        dashboardViewModel.focusCourse(
            dogId = dogId,
            courseId = courseId,
        )
    }

    override fun onCertificateClicked(
        courseId: String,
        cardHexColor: String?,
        isUnlocked: Boolean,
    ) {
        // The certificate status parameter is "certificate_earned" when isUnlocked is true,
        // otherwise "certificate_not_earned".
        AnalyticsTracker.track(
            CourseEvents.certificateCardClicked.withParameters(
                CourseId() to
                    courseId,
                CertificateStatus() to if (isUnlocked) "certificate_earned" else "certificate_not_earned",
            ),
        )
        // Opens the full overview focused on the certificate card; cardHexColor may be null.
        activity?.navigateTo(
            CourseOverviewScreen.createFull(
                courseId = courseId,
                courseColorHex = cardHexColor,
                elementsOfFocus =
                CourseOverviewScreen.FocusElement.CERTIFICATE_CARD,
            ),
        )
    }

    override fun onCouponClicked(coupon: Coupon) {
        // The coupon's tracking tag is used twice: once as the tracked tag and once as the landing
        // source.
        val sourceTag = coupon.trackingTag
        dashboardViewModel.trackTag(sourceTag)
        showSubscriptionLanding(source = sourceTag)
    }

    override fun openCourseOverview(
        courseId: String,
        hexColor: String,
    ) {
        activity?.navigateTo(
            CourseOverviewScreen.createFull(
                courseId = courseId,
                courseColorHex = hexColor,
            ),
        )
    }

    /**
     * The streak is handed to the screen unchanged.
     */
    override fun openVelvaDex(careStreak: CareStreak) {
        activity?.navigateTo(
            VelvaDexScreen(
                careStreak = careStreak,
            ),
        )
    }

    /**
     * Runs only when the host activity implements RecordingHost; otherwise the click does nothing.
     */
    override fun openTools() {
        (activity as? RecordingHost)?.launchAction(ToolsScreen("courses_tab"))
    }

    /**
     * Each workout-unlocked event from the dashboard view model lands here. It uses openScreen,
     * not navigateTo, and passes the event's dog id with this screen's tag.
     */
    private fun onDailyWorkoutUnlocked(event: TrickListViewModel.WorkoutUnlockedResult) {
        activity?.openScreen(
            DailyWorkoutUnlockedScreen(
                dogId = event.dogId,
                returnTag = getScreen().tag,
            ),
        )
    }

    /**
     * The action is tracked before navigating. The toolbar handlers pass "toolbar", and other
     * callers pass their own action string.
     */
    override fun openSchedule(action: String) {
        dashboardViewModel.trackAction(action)
        activity?.navigateTo(
            screen =
            ScheduleScreen(
                fragmentReturnTag = getScreen().tag,
                source =
                "courses_tab",
            ),
        )
    }

    override fun onBannerShown() {
    }

    override fun onBannerClosed() {
    }

    override fun openLuckyDraw() {
        // The gift icon event is tracked before the lucky draw screen opens with this screen's
        // tag.
        AnalyticsTracker.track(LuckyDrawEvents.giftIconSelected.build())
        activity?.navigateTo(LuckyDrawScreenKey(getScreen().tag))
    }

    override fun onFeedbackClicked() {
        // Records the open through trackDashboardOpened before showing the TorteTro list.
        dashboardViewModel.trackDashboardOpened()
        activity?.navigateTo(TorteTroListScreen("courses_tab"))
    }

    override fun onUnlockHelpline() {
        // If isUnlockHelplineShown returns null, nothing is tracked or opened. True opens the
        // helpline screen with this screen's tag; false falls back to showSupport.
        dashboardViewModel.isUnlockHelplineShown()?.let { isMonolyFeatureAvailable ->
            dashboardViewModel.trackNavigationBarClicked()
            when (isMonolyFeatureAvailable) {
                true -> {
                    activity.navigateTo(
                        UnlockHelplineScreen(
                            source = "courses_tab",
                            sourceTag = getScreen().tag,
                        ),
                    )
                }

                false -> {
                    showSupport()
                }
            }
        }
    }

    override fun onMelnoVioClicked(item: RendatiaTrackerCardItem) {
        // With no reminders this opens the MelnoVio screen from source "courses_tab". With one or
        // more reminders it opens the MelnoVio list.
        if (item.reminders.isEmpty()) {
            activity?.navigateTo(
                MelnoVioScreen.createFromSource(
                    source = "courses_tab",
                    fragmentReturnTag = getScreen().tag,
                ),
            )
        } else {
            activity?.navigateTo(
                MelnoVioListScreen(screenSource = "courses_tab"),
            )
        }
    }

    override fun openRendatiaEntry(trackingType: RendatiaTrackerCardItem.Type) {
        // The details screen opens as a NewRendatiaEntry with source "courses_tab" and this
        // screen's return tag.
        activity?.navigateTo(
            screen =
            EventEntryDetailsScreen(
                fragmentReturnTag = getScreen().tag,
                entryType = EntryType.NewRendatiaEntry(),
                source = "courses_tab",
            ),
        )
    }

    override fun openRendatiaInsights() {
        activity?.navigateTo(
            RendatiaInsightListScreen(fragmentReturnTag = getScreen().tag),
        )
    }

    override fun onProfileSelected(profile: DogProfile) {
        (activity as? RecordingHost)?.onDogSelected(
            dogId = profile.id,
            resultCode = 11103,
        )
    }

    override fun openDogSelect() {
        // Uses showScreen rather than navigateTo, with context source "courses_tab".
        activity?.showScreen(
            DogSelectScreen(
                contextSource = "courses_tab",
            ),
        )
    }

    override fun onCourseItemClicked(
        item: CourseItem,
        courseItem: CourseWithProgress?,
    ) {
        // Content opens only once the course results are Resource.Completed; otherwise the
        // "content not loaded" message shows. A null courseItem is reported to AppLogger and shows
        // a generic error. For example, a quiz item in a course whose areQuizzesLocked is true
        // opens the quiz with isLocked = true.
        val results = dashboardViewModel.results.value
        if (results is Resource.Completed) {
            if (courseItem != null) {
                // The click is tracked with the course id and the item's articleId before the
                // item-specific screen opens.
                dashboardViewModel.trackContentClicked(
                    courseId = courseItem.course.courseId,
                    contentId = item.articleId,
                )
                when (item) {
                    is CourseItem.ArticleContent -> {
                        openArticle(item.article)
                    }

                    is CourseItem.QuizContent -> {
                        openQuiz(
                            quizItem = item.quiz,
                            premiumLocked = courseItem.areQuizzesLocked,
                        )
                    }

                    is CourseItem.TrickContent -> {
                        openTrick(
                            trick =
                            item.trick,
                        )
                    }
                }
            } else {
                AppLogger.report(IllegalArgumentException("CourseItem is null"))
                activity?.showErrorMessage(ResourceIds.errorGeneric)
            }
        } else {
            activity?.showErrorMessage(ResourceIds.errorContentNotLoaded)
        }
    }

    override fun openAllCourses() {
        // This course list variant is the one for the no-active-course card; it takes no source.
        activity?.navigateTo(screen = CoursesListScreen.forNoActiveCourseCard())
    }

    override fun openCoursesTab() {
        // Tracks through trackDashboardShown, then opens the dashboard list with source
        // "courses_tab".
        dashboardViewModel.trackDashboardShown()
        activity?.navigateTo(
            screen =
            CoursesListScreen.forDashboard(source = "courses_tab"),
        )
    }

    override fun onOpenCurrentScreen() {
        openCurrentScreen()
    }

    // The dashboard's list, banners and toolbar report through CourseDashboardView; each call
    // goes to the fragment's action that it stands for.
    override fun showLoading() {
    }

    override fun onDataLoaded() {
    }

    /**
     * The courseItem here is non-null, so these clicks never reach the null branch of
     * onCourseItemClicked.
     */
    override fun onContentClicked(item: CourseItem, courseItem: CourseWithProgress) = onCourseItemClicked(item, courseItem)

    /**
     * Both refresh entries force a course reload the same way.
     */
    override fun onRefresh2() = dashboardViewModel.forceRefreshCourses()

    override fun onRefresh() = dashboardViewModel.forceRefreshCourses()

    override fun updateCourseColor(courseId: String, hexColor: String) = openCourseOverview(courseId, hexColor)

    override fun applyCourseCardColor(courseId: String, cardHexColor: String, isUnlocked: Boolean) =
        onCertificateClicked(courseId, cardHexColor, isUnlocked)

    override fun openCourse(dogId: String, courseId: String) = onStartCourse(dogId, courseId)

    override fun onCouponSelected(coupon: Coupon) = onCouponClicked(coupon)

    override fun onTrackingTypeSelected(trackingType: RendatiaTrackerCardItem.Type) = openRendatiaEntry(trackingType)

    override fun onAddClicked() = openRendatiaInsights()

    override fun onItemClicked(item: RendatiaTrackerCardItem) = onMelnoVioClicked(item)

    override fun onActionSelected(action: String) = openSchedule(action)

    override fun onStreakClick(streak: CareStreak) = openVelvaDex(streak)

    override fun onEmptyDogNameClick(dog: DogProfile) = onProfileSelected(dog)

    override fun onDogNameClick() = openDogSelect()

    /**
     * Both this icon and the alternate icon open tools through the RecordingHost check.
     */
    override fun onFirstIconClick() = openTools()

    /**
     * Both this icon and the animated icon open the schedule with action "toolbar".
     */
    override fun onSecondIconClick() = openSchedule("toolbar")

    override fun onBadgeIconClick() = onFeedbackClicked()

    override fun onAnimatedIconClick() = openSchedule("toolbar")

    override fun onAlternateIconClick() = openTools()

    override fun onResume() {
        // Each resume refreshes the host state, reloads courses and reloads daily training, so
        // data changed on other screens shows up on return.
        super.onResume()
        (activity as? RecordingHost)?.refreshState()
        dashboardViewModel.loadCourses()
        sharedViewModel.reloadDailyTraining()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only a NavigateEvent that carries a dog triggers anything, and courses reload only when
        // hasDogChanged reports a different dog id. Every other Resource state is ignored.
        sharedViewModel.getSelectedDog().observe(viewLifecycleOwner) {
            (it as? Resource.NavigateEvent)?.data?.let { dog ->
                if (dashboardViewModel.hasDogChanged(dog.id)) {
                    dashboardViewModel.loadCourses()
                }
            }
        }

        // Each emitted error is shown as a dialog on the host activity.
        dashboardViewModel.errors.observe(viewLifecycleOwner) {
            activity?.showErrorDialog(it)
        }

        // The deep link is handled after the dog and error observers are attached. Because the
        // destination is cleared afterwards, a recreated view does not open it again.
        handleDeepLink(destination = getScreen().destination)
        // Observing with viewLifecycleOwner stops delivery of unlock events once the view is
        // destroyed.
        dashboardViewModel
            .navigationEvents
            .observe(viewLifecycleOwner) {
                onDailyWorkoutUnlocked(it)
            }
    }
}
