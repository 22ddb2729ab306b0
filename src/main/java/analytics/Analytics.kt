/*
 * Supplies named, process-wide Analytics instances and a catalogue of screen-tracking factories.
 * getInstance keeps one instance per name in a lock-guarded map, and each instance carries its own
 * identity tracker and event sink. The nested objects and classes, and the companion, build a new
 * ScreenEvent from an AnalyticsEvents key on every call. Some return the event, some convert it
 * with toTrackingParameters, and one attaches parameters the caller supplies. Inside this class
 * the simple name Tracker means the nested object, so the instance property must write
 * analytics.Tracker to reach the interface.
 */
package analytics

import app.dogo.analytics.AnalyticsEvents
import app.dogo.shared.models.event.EventParam

/**
 * The private constructor leaves getInstance as the only way to get an instance.
 */
class Analytics private constructor() {
    /**
     * Instance-scoped identity tracker.
     * Wraps a fresh [TrackerImpl] so each SDK instance holds its own identity state,
     * independent of other instances in the same process.
     */
    val tracker: analytics.Tracker = TrackerImpl()

    /**
     * Instance-scoped event sink for SDK-emitted analytics events.
     * Events buffered before a receiver attaches are queued and replayed on connect.
     */
    internal val sink: EventSink = QueuedEventSink()

    /** Screen events of the app's screens (see [ScreenEvent]), by the names the screen keys call. */
    object Tracker {
        // Function names do not always match their keys: lifetimeScreenEvent uses
        // subscriptionOffer and toolArticleScreen uses clickerHelp. Check the key before reusing a
        // factory.
        fun onboardingScreen() = ScreenEvent(AnalyticsEvents.onboarding)
        fun solnoZoSmartReminders() = ScreenEvent(AnalyticsEvents.introSmartReminders)
        fun rendatiaReminders() = ScreenEvent(AnalyticsEvents.rendatiaReminders)
        fun lifetimeScreenEvent() = ScreenEvent(AnalyticsEvents.subscriptionOffer)
        fun clickerSelectScreen() = ScreenEvent(AnalyticsEvents.clickerSelect)
        fun toolArticleScreen() = ScreenEvent(AnalyticsEvents.clickerHelp)
        fun toolsScreen() = ScreenEvent(AnalyticsEvents.clickerScreen)
        fun streakGoalSelectScreenView() = ScreenEvent(AnalyticsEvents.goalCommit)
        fun clickerIntroductionScreen() = ScreenEvent(AnalyticsEvents.trickDetails)
        fun dogCreationBirthday() = ScreenEvent(AnalyticsEvents.dogBirthdayCreate)
        fun dogNameScreen() = ScreenEvent(AnalyticsEvents.dogNameCreate)
        fun emailRegisterScreen() = ScreenEvent(AnalyticsEvents.authEmail)
        fun loginScreen() = ScreenEvent(AnalyticsEvents.authenticate)
        fun profileEdit() = ScreenEvent(AnalyticsEvents.dogEdit)
        fun trickSummaryOpened() = ScreenEvent(AnalyticsEvents.trickSummary)
        fun trainingGoodExampleScreenView() = ScreenEvent(AnalyticsEvents.programTrickGoodExample)
        fun goodExampleNotAvailableScreenView() = ScreenEvent(AnalyticsEvents.programTrickGoodExampleNotAvailable)
        fun walkHistory() = ScreenEvent(AnalyticsEvents.walkHistory)
        fun torteTroRecordScreenEvent() = ScreenEvent(AnalyticsEvents.examCamera)
        fun videoPlaybackScreenEvent() = ScreenEvent(AnalyticsEvents.examVideo)
        // Returns the ScreenParameters object itself, whose function yields tracking parameters
        // rather than an event.
        fun screenParameters() = ScreenParameters

        object ScreenParameters {
            fun dogCreationBreed() = ScreenEvent(AnalyticsEvents.dogBreedCreate).toTrackingParameters()
        }
    }

    /**
     * This is a class rather than an object, so callers create an instance even though it holds no
     * state.
     */
    class ReminderDialog {
        fun ReminderDialogShown() = ScreenEvent(AnalyticsEvents.enableNotifications).toTrackingParameters()
    }

    class PottysScreen {
        /**
         * The vararg pairs are spread unchanged into withParameters, and their values may be null.
         */
        fun CTASource(vararg params: Pair<EventParam, Any?>) = ScreenEvent(AnalyticsEvents.rendatiaRemindersList).withParameters(*params)
    }

    companion object {
        /**
         * Returns the nested screen-event object Tracker, not an instance's identity tracker, so
         * Analytics.tracker and Analytics.getInstance(name).tracker have different types.
         */
        val tracker get() = Tracker

        fun surveyGenerationScreen() = ScreenEvent(AnalyticsEvents.generatingProgram)
        fun dialogs() = Dialogs
        fun breedHealthConditionsDebugScreen() = ScreenEvent(AnalyticsEvents.debugDataFragment)
        fun trainingReminderEvent() = ScreenEvent(AnalyticsEvents.trainingReminder)
        fun articleTransitionScreen() = ScreenEvent(AnalyticsEvents.pagedArticle)
        fun scheduleLogImageScreen() = ScreenEvent(AnalyticsEvents.scheduleCalendarEntry)
        fun logSelectScreen() = ScreenEvent(AnalyticsEvents.scheduleCalendarLogSelect)
        fun achievementIntro() = ScreenEvent(AnalyticsEvents.rendatiaAchievementIntro)
        fun birthdayIntervalIntro() = ScreenEvent(AnalyticsEvents.birthdayInterval)
        fun birthdaySelectIntro() = ScreenEvent(AnalyticsEvents.birthdayPicker)
        fun subscriptionLandingEvent() = ScreenEvent(AnalyticsEvents.subscriptionLanding)
        fun quizScreen() = ScreenEvent(AnalyticsEvents.quiz)
        fun dogNameDialog() = ScreenEvent(AnalyticsEvents.dogNameDialog)
        fun torteTroHistoryScreen() = ScreenEvent(AnalyticsEvents.examHistory)
        fun trickRecording() = ScreenEvent(AnalyticsEvents.examIntro)
        fun weightHistoryScreen() = ScreenEvent(AnalyticsEvents.weightHistory)
        fun courseOverview() = ScreenEvent(AnalyticsEvents.courseOverview)
        fun coursesListScreen() = ScreenEvent(AnalyticsEvents.courseList)
        fun dailyWorkoutInfoEvent() = ScreenEvent(AnalyticsEvents.dailySessionExplain)
        fun catalogCategoryScreen() = ScreenEvent(AnalyticsEvents.productCategoryPage)
        fun catalog() = Catalog
        fun categoryListScreen() = ScreenEvent(AnalyticsEvents.calendarEventTypeSelection)
        fun entryDetailsScreen() = ScreenEvent(AnalyticsEvents.calendarEvent)
        fun screens() = Screens
        fun certificateScreenView() = ScreenEvent(AnalyticsEvents.certificate)
        fun emailLoginTracker() = ScreenEvent(AnalyticsEvents.login)
        fun emailRegisterTracker() = ScreenEvent(AnalyticsEvents.enterEmail)
        fun fenriVoScreenEvent() = ScreenEvent(AnalyticsEvents.partnerOfferActivation)

        /**
         * Only the companion can reach this map, always under lock. Nothing here removes entries,
         * so an instance stays for as long as the class is loaded.
         */
        private val instances = mutableMapOf<String, Analytics>()
        private val lock = Any()

        /**
         * Retrieves the [Analytics] instance for the given [instanceName],
         * creating a new one if none exists yet.
         */
        @JvmStatic
        fun getInstance(instanceName: String): Analytics {
            // getOrPut on a plain map is not atomic, so the lock keeps two threads from each
            // creating an instance for the same name. Calling getInstance("a") twice returns the
            // same object, while "b" gets a separate tracker and sink.
            return synchronized(lock) {
                instances.getOrPut(instanceName) { Analytics() }
            }
        }
    }

    /**
     * Dialogs, Catalog and Screens each hold one factory, and each returns tracking parameters
     * instead of a ScreenEvent.
     */
    object Dialogs {
        fun alertDialog() = ScreenEvent(AnalyticsEvents.alert).toTrackingParameters()
    }

    object Catalog {
        fun categories() = ScreenEvent(AnalyticsEvents.productCategoryList).toTrackingParameters()
    }

    object Screens {
        fun schedule() = ScreenEvent(AnalyticsEvents.scheduleCalendar).toTrackingParameters()
    }
}
