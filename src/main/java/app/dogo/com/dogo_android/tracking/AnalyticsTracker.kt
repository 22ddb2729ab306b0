/*
 * Collects the app's analytics calls in one place: it sets user properties and logs events through
 * a shared tracker, passes identity and attribution data to RevenueCat, Firebase Crashlytics and
 * AnalyticsIdentity, and turns caught exceptions into error events. Property writes made through
 * setUserProperty go through trackProperty, which hands each key to the shared tracker with
 * per-destination flags, and events built here go out through logEvent. Construction sends
 * RevenueCat the device identifiers and the Firebase instance ID, and subscribes to auth changes
 * so that each login runs onUserLoggedIn. First-open attribution is split across calls:
 * recordFirstOpenDetails and storeMarketingLink save values in preferences, and
 * trackStoredFirstOpen later reads them back.
 */
package app.dogo.com.dogo_android.tracking

import logging.ErrorReporter
import analytics.SharedEventTracker
import identity.AnalyticsIdentity
import android.app.Application
import android.net.Uri
import androidx.media3.exoplayer.ExoPlaybackException
import app.dogo.android.network.DogoHttpException
import app.dogo.analytics.AppEvents
import app.dogo.analytics.CourseEvents
import app.dogo.analytics.ErrorEvents
import app.dogo.analytics.PaywallAndOnboardingEvents
import app.dogo.analytics.ReminderEvents
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.TrainingReminderItem
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.InstalledAppsChecker
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.temp.DeviceInfo
import app.dogo.com.dogo_android.util.TrackingStatus
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import app.dogo.com.dogo_android.util.extensionfunction.collectExceptionNames
import app.dogo.com.dogo_android.util.extensionfunction.findRootCause
import app.dogo.com.dogo_android.util.extensionfunction.isNonRetryable
import app.dogo.shared.models.event.AnalyticsProperty
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.CourseIdKey
import app.dogo.shared.models.event.DayKey
import app.dogo.shared.models.event.ErrorCodeParam
import app.dogo.shared.models.event.ErrorTraceParam
import app.dogo.shared.models.event.EventPayload
import app.dogo.shared.models.event.EventTemplate
import app.dogo.shared.models.event.MarketingSourceParam
import app.dogo.shared.models.event.MediumParam
import app.dogo.shared.models.event.MessageParam
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.PaywallIdParam
import app.dogo.shared.models.event.PlacementParam
import app.dogo.shared.models.event.QuestionnaireVersionParam
import app.dogo.shared.models.event.ScreenKey
import app.dogo.shared.models.event.SurveyAnswersKey
import app.dogo.shared.models.event.TimeParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewIdParam
import app.dogo.shared.models.event.ViewSourceParam
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logInWith
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Takes every collaborator through the constructor and keeps no mutable fields of its own, so all
 * lasting state lives in PreferenceService and the external SDKs.
 */
class AnalyticsTracker(
    private val application: Application,
    private val preferenceService: PreferenceService,
    private val connectivityService: ConnectivityNetworkChecker,
    private val purchases: Purchases,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val appDetectionService: InstalledAppsChecker,
    private val authService: AuthService,
    private val sharedTracker: SharedEventTracker
) {

    /**
     * Reads the three UTM query parameters once, at construction, from an optional URI. A null
     * URI, a missing parameter or the literal value "(not set)" all give null; for example
     * ?utm_source=mail&utm_medium=(not set) gives source mail, medium null and campaign null.
     */
    data class MarketingDeeplink(private val uri: Uri?) {
        val source: String? = getUtmParameter("utm_source")
        val medium: String? = getUtmParameter("utm_medium")
        val campaign: String? = getUtmParameter("utm_campaign")

        private fun getUtmParameter(key: String) = uri?.getQueryParameter(key).takeIf { it != "(not set)" }

        /**
         * True whenever a URI was given, even one with no UTM parameters, so storeMarketingLink
         * can write three nulls over the stored attribution.
         */
        val hasLink: Boolean = uri != null

        companion object
    }

    /**
     * Its only tag becomes the TypeParam of error events, and trackErrorEvent uses it by default.
     */
    private enum class ErrorType(val tag: String) {
        NON_FATAL("non_fatal")
    }

    /**
     * Runs once per instance. It gives RevenueCat the device identifiers and the anonymous ID that
     * AnalyticsIdentity returns, starts the asynchronous Firebase instance-ID lookup, and
     * registers an auth listener. That listener calls onUserLoggedIn for each state change that
     * carries a non-null uid and ignores changes without one.
     */
    init {
        purchases.collectDeviceIdentifiers()
        purchases.setFBAnonymousID(AnalyticsIdentity.fbAnonymousId(application))
        fetchAppInstanceId()
        authService.addAuthStateListener { newUser ->
            newUser.uid?.also { onUserLoggedIn(it) }
        }
    }

    /**
     * Builds the error event from the message, code, exception-name trace and type tag. It always
     * switches off Firebase and Iterable, so only Amplitude delivery depends on the caller's flag.
     */
    private fun trackErrorEvent(errorCode: String, errorMessage: String, traceList: List<String>, trackToAmplitude: Boolean, errorType: ErrorType = ErrorType.NON_FATAL) {
        logEvent(
            event = ErrorEvents.errorEvent.withParameters(
                MessageParam() to errorMessage,
                ErrorCodeParam() to errorCode,
                ErrorTraceParam() to traceList,
                TypeParam() to errorType.tag
            ),
            trackToFirebase = false, trackToIterable = false, trackToAmplitude = trackToAmplitude
        )
    }

    /**
     * Writes age and birthday properties through App.eventTracker. Each value is passed as null
     * when its input is null, so a dog with no birthday sends null for the month, the day and the
     * formatted birthday.
     */
    private fun setDogBirthdayAndAge(birthday: Long?, ageInMonth: Int?, initialAgeInMonths: Int?) {
        // Turns the epoch milliseconds into a Calendar in the device's default time zone, so the
        // month and day read below follow local time.
        val birthdayCalendar = birthday?.let { Calendar.getInstance().apply { timeInMillis = it } }
        App.eventTracker.setUserProperty(AnalyticsProperty.CurrentDogAge, ageInMonth)
        App.eventTracker.setUserProperty(AnalyticsProperty.CurrentDogAgeInitial, initialAgeInMonths)
        // Calendar months are zero-based
        App.eventTracker.setUserProperty(AnalyticsProperty.CurrentDogBirthdayMonth, birthdayCalendar?.get(Calendar.MONTH)?.plus(1))
        App.eventTracker.setUserProperty(AnalyticsProperty.CurrentDogBirthdayDay, birthdayCalendar?.get(Calendar.DAY_OF_MONTH))
        App.eventTracker.setUserProperty(AnalyticsProperty.CurrentDogBirthdayReg, birthday?.let { DateFormatter.format(it) })
    }

    /**
     * Writes the build only while none is stored, so later launches keep the first value and send
     * no property.
     */
    private fun recordFirstOpenBuild() {
        if (preferenceService.firstAppOpenBuild == null) {
            preferenceService.firstAppOpenBuild = 100490000
            setUserProperty(AnalyticsProperty.FirstAppOpenBuild, preferenceService.firstAppOpenBuild)
        }
    }

    /**
     * Like the build check above: only the first call that finds no stored version writes and
     * reports one.
     */
    private fun recordFirstOpenVersion() {
        if (preferenceService.firstAppOpenVersion == null) {
            preferenceService.firstAppOpenVersion = "10.49.0"
            setUserProperty(AnalyticsProperty.FirstAppOpenVersion, preferenceService.firstAppOpenVersion)
        }
    }

    /**
     * Forwards one property to the shared tracker. The TrackingStatus decides which destinations
     * receive it, and it also supplies the key names used for Iterable and the Pelveno field.
     */
    fun trackProperty(property: TrackingStatus, value: Any?) {
        sharedTracker.setUserProperty(
            key = property.key,
            value = value,
            trackFirebase = property.isTrackFirebase,
            trackAmplitude = property.isTrackAmplitude,
            trackIterable = property.isTrackIterable,
            trackRevenueCat = property.isTrackRevenueCat,
            iterableKey = property.iterableKey,
            trackPelveno = property.isTrackPelveno,
            pelvenoField = property.pelvenoField
        )
    }

    /**
     * Wraps a plain AnalyticsProperty in PropertyTrackingStatus so it takes the same route as
     * custom statuses.
     */
    fun setUserProperty(property: AnalyticsProperty, value: Any?) {
        trackProperty(TrackingStatus.PropertyTrackingStatus(property), value)
    }

    fun setCustomUserProperty(property: TrackingStatus, value: Any?) = trackProperty(property, value)

    /**
     * Must run before trackStoredFirstOpen, which returns early while either stored value is null.
     */
    fun recordFirstOpenDetails() {
        recordFirstOpenBuild()
        recordFirstOpenVersion()
    }

    /**
     * Passes the Firebase app instance ID to RevenueCat only when the task succeeds with a
     * non-null ID. On failure RevenueCat gets no ID, and nothing here tries again.
     */
    fun fetchAppInstanceId() {
        firebaseAnalytics.appInstanceId.addOnSuccessListener { appInstanceId ->
            appInstanceId?.also {
                purchases.setFirebaseAppInstanceID(appInstanceId)
            }
        }
    }

    /**
     * Picks addCourse when newState is true and removeCourse otherwise. Both events carry the same
     * screen and course ID parameters and go through App.eventTracker.
     */
    fun trackCourseToggled(courseId: String, newState: Boolean, source: String) {
        if (newState) {
            // Course was added
            val event = CourseEvents.addCourse.withParameters(
                ScreenKey() to source,
                CourseIdKey() to courseId
            )

            App.eventTracker.logEvent(event)
        } else {
            // Course was removed
            val event = CourseEvents.removeCourse.withParameters(
                ScreenKey() to source,
                CourseIdKey() to courseId
            )
            App.eventTracker.logEvent(event)
        }
    }


    /**
     * Converts the pixel sizes to dp with the display density, then rounds each to the nearest ten
     * before storing it.
     */
    fun trackScreenSize(width: Int, height: Int) {
        val dimensionDensity = application.resources.displayMetrics.density
        val dpHeight = roundToTen(Utilities.pxToDp(height, dimensionDensity))
        val dpWidth = roundToTen(Utilities.pxToDp(width, dimensionDensity))
        setUserProperty(AnalyticsProperty.ScreenHeight, dpHeight)
        setUserProperty(AnalyticsProperty.ScreenWidth, dpWidth)
    }

    /**
     * Rounds to the nearest multiple of ten, with halves going up: 347 gives 34.7, then 35, then
     * 350; 345 gives 34.5, then 35, then 350; 4 gives 0.
     */
    private fun roundToTen(value: Int): Int {
        return (value / 10.0).roundToInt() * 10
    }

    /** The instance form of [Companion.trackError]: reports the failure through this tracker. */
    fun trackError(exception: Throwable) = trackException(exception)

    /**
     * Chooses between a quiet log and a full report. Non-retryable failures, RevenueCat errors
     * marked silent, and anything raised while offline go only to ErrorReporter.logError.
     * Everything else is recorded as an exception and also sent as an error event.
     */
    fun trackException(exception: Throwable, trackToAmplitude: Boolean = true) {
        // True only for a RevenueCat error whose isSilentError() returns true.
        val reported = exception is SubscriptionExceptions.RevenueCatError && exception.isSilentError()
        if (exception.isNonRetryable() || reported || !connectivityService.isOnline()) {
            ErrorReporter.logError(exception)
        } else {
            ErrorReporter.recordException(exception)
            // Code and message come from the root cause when one is found, and from the exception
            // itself otherwise. A RevenueCat error uses its error code name, and an HTTP error
            // prefers its detailed error's data name over its class name. A playback error adds
            // its numeric code and code name to the message, and any other error uses its simple
            // class name.
            val (errorCode, errorMessage) = when (val cause = exception.findRootCause() ?: exception) {
                is SubscriptionExceptions.RevenueCatError -> Pair(cause.error.code.name, cause.message)
                is DogoHttpException -> {
                    val errorName = cause.detailedError?.data?.name ?: cause.javaClass.simpleName
                    Pair(errorName, cause.message)
                }
                is ExoPlaybackException -> Pair(cause.javaClass.simpleName, "${cause.message}, error code : ${cause.errorCode} - ${cause.errorCodeName}")
                else -> Pair(cause.javaClass.simpleName, cause.message)
            }
            // A null message is sent as an empty string. The trace comes from
            // collectExceptionNames on the original exception, not on the root cause.
            trackErrorEvent(
                errorCode,
                errorMessage.orEmpty(),
                exception.collectExceptionNames(),
                trackToAmplitude
            )
        }
    }

    /**
     * Sends the survey at most once per dog ID on this install: a second call for the same dog
     * returns early, while a different dog gets its own key. The key is stored before the event is
     * sent. The event goes straight to the shared tracker with that tracker's own defaults, not
     * through logEvent.
     */
    fun trackOnboardingSurvey(dogId: String, answers: Map<String, List<String>>) {
        //we track the survey locally to avoid duplicates
        val surveyKey = "onboarding_survey_completed:$dogId"
        if (surveyKey in preferenceService.seenOnboardingSurveys) return
        // Adds the key by building a new set and assigning it, so the preference setter receives
        // the whole new set.
        preferenceService.seenOnboardingSurveys = preferenceService.seenOnboardingSurveys + surveyKey

        sharedTracker.trackEvent(
            event = PaywallAndOnboardingEvents.onboardingSurveyCompleted.withParameters(
                SurveyAnswersKey() to answers,
                QuestionnaireVersionParam() to "v2"
            )
        )
    }

    fun setTimezone(timezone: String) {
        App.eventTracker.setUserProperty(AnalyticsProperty.Timezone, timezone)
    }

    /**
     * Always logs an appOpen event, even when all three parameters are null. The user properties
     * and the RevenueCat campaign and media source are updated only when at least one parameter is
     * present, so a plain launch leaves the earlier attribution values untouched.
     */
    fun trackMarketingLink(link: MarketingDeeplink) {
        val source = link.source
        val campaign = link.campaign
        val medium = link.medium
        logEvent(
            AppEvents.appOpen.withParameters(
                CampaignParam() to campaign,
                MarketingSourceParam() to source,
                MediumParam() to medium
            )
        )
        if (source != null || medium != null || campaign != null) {
            setUserProperty(AnalyticsProperty.AppOpenCampaign, campaign)
            setUserProperty(AnalyticsProperty.AppOpenSource, source)
            setUserProperty(AnalyticsProperty.AppOpenMedium, medium)
            purchases.setCampaign(campaign)
            purchases.setMediaSource(source)
        }
    }

    /**
     * Sends the device language as the locale without mapping it, unlike setLocale, which passes
     * it through LocaleMapper. The timezone and FCM token go through App.eventTracker.
     */
    fun setDeviceData(deviceData: DeviceInfo) {
        App.eventTracker.setUserProperty(AnalyticsProperty.Locale, deviceData.language)
        App.eventTracker.setTimezone(deviceData.timezone)
        App.eventTracker.setUserProperty(AnalyticsProperty.FcmToken, deviceData.fcmToken)
    }

    fun trackEvent(event: EventTemplate) {
        logEvent(event.build())
    }

    /**
     * Single exit for events built here. Each flag switches one destination on or off, and all are
     * on by default.
     */
    fun logEvent(event: EventPayload, trackToFirebase: Boolean = true, trackToIterable: Boolean = true, trackToAmplitude: Boolean = true) {
        sharedTracker.trackEvent(event, trackToFirebase, trackToIterable, trackToAmplitude)
    }

    /**
     * Unlike trackMarketingLink, this writes the first-open properties and the RevenueCat fields
     * even when every parameter is null, then logs firstAppOpen.
     */
    fun trackFirstOpenLink(link: MarketingDeeplink) {
        val source = link.source
        val medium = link.medium
        val campaign = link.campaign
        setUserProperty(AnalyticsProperty.FirstAppOpenCampaign, campaign)
        setUserProperty(AnalyticsProperty.FirstAppOpenSource, source)
        setUserProperty(AnalyticsProperty.FirstAppOpenMedium, medium)
        purchases.setCampaign(campaign)
        purchases.setMediaSource(source)
        logEvent(
            AppEvents.firstAppOpen.withParameters(
                CampaignParam() to campaign,
                MarketingSourceParam() to source,
                MediumParam() to medium
            )
        )
    }


    /**
     * Every screen goes to the shared screen tracker, and screens named in SUBSCRIPTION_EVENTS
     * also produce a paywallViewed event. That event's paywall ID combines the screen name with
     * the screen's type parameter, and its placement is the view source or an empty string. Each
     * call draws a new random view ID, so two views of the same screen never share one.
     */
    fun trackScreenView(screen: ParameterizedEvent) {
        sharedTracker.trackScreen(screen)
        if (screen.name in SUBSCRIPTION_EVENTS) {
            // Re-keys the parameters by name so they can be looked up with newly created parameter
            // objects.
            val params = screen.parameters.mapKeys { it.key.name }
            sharedTracker.trackEvent(
                event = PaywallAndOnboardingEvents.paywallViewed.withParameters(
                    PaywallIdParam() to
                        PaywallAndOnboardingEvents.buildScreenKey(screen.name, params[TypeParam().name]?.toString()),
                    PlacementParam() to params[ViewSourceParam().name]?.toString().orEmpty(),
                    ViewIdParam() to UUID.randomUUID().toString()
                )
            )
        }
    }

    /**
     * Logs the reminder's time, its short weekday names and where it was viewed.
     */
    fun trackTrainingReminderViewed(reminder: TrainingReminderItem, viewSource: String) {
        logEvent(
            ReminderEvents.setTrainingReminders.withParameters(
                TimeParam() to reminder.time,
                DayKey() to reminder.getReminderShortWeekdayStrings(),
                ViewSourceParam() to viewSource
            )
        )
    }


    fun setLocale(iso2Locale: String) {
        setUserProperty(AnalyticsProperty.Locale, LocaleMapper.map(iso2Locale))
    }

    /**
     * Saves first-open data for trackFirstOpenAttribution. The flag and the current time in
     * milliseconds, as a string, are always written. The UTM values are written only when a URI
     * was present, so a call without a link keeps whatever attribution was stored before.
     */
    fun storeMarketingLink(link: MarketingDeeplink) {
        preferenceService.firstOpenStored = true
        preferenceService.storedFirstOpenTime = System.currentTimeMillis().toString()
        if (link.hasLink) {
            preferenceService.storedFirstOpenCampaign = link.campaign
            preferenceService.storedFirstOpenMedium = link.medium
            preferenceService.storedFirstOpenSource = link.source
        }
    }

    fun trackDogProfile(dogProfile: DogProfile) = setDogBirthdayAndAge(
        dogProfile.birthdayTimeMs, dogProfile.ageInMonths, dogProfile.initialAgeInMonths
    )

    /**
     * Reads the first-open version and build written by recordFirstOpenDetails; until both exist,
     * nothing is sent.
     */
    fun trackStoredFirstOpen() {
        trackFirstOpenAttribution(preferenceService.firstAppOpenVersion, preferenceService.firstAppOpenBuild)
    }

    /**
     * Needs both values and returns before sending anything when either is null. Otherwise it
     * writes the stored campaign, source and medium twice: once as first-open attribution and once
     * as current app-open attribution, using whatever the preferences hold for them.
     */
    fun trackFirstOpenAttribution(firstAppOpenVersion: String?, firstAppOpenBuild: Int?) {
        if (firstAppOpenVersion == null || firstAppOpenBuild == null) {
            return
        }
        setUserProperty(AnalyticsProperty.FirstAppOpenVersion, firstAppOpenVersion)
        setUserProperty(AnalyticsProperty.FirstAppOpenBuild, firstAppOpenBuild)
        setUserProperty(
            AnalyticsProperty.FirstAppOpenCampaign,
            preferenceService.storedFirstOpenCampaign
        )
        setUserProperty(
            AnalyticsProperty.FirstAppOpenSource,
            preferenceService.storedFirstOpenSource
        )
        setUserProperty(
            AnalyticsProperty.FirstAppOpenMedium,
            preferenceService.storedFirstOpenMedium
        )
        setUserProperty(AnalyticsProperty.FirstAppOpenTime, preferenceService.storedFirstOpenTime)
        setUserProperty(
            AnalyticsProperty.AppOpenCampaign,
            preferenceService.storedFirstOpenCampaign
        )
        setUserProperty(AnalyticsProperty.AppOpenSource, preferenceService.storedFirstOpenSource)
        setUserProperty(AnalyticsProperty.AppOpenMedium, preferenceService.storedFirstOpenMedium)
    }

    /**
     * Sends the reminder's weekdays, its time in minutes and its enabled flag as three separate
     * properties.
     */
    fun setTrainingReminderProperties(reminder: TrainingReminderItem) {
        App.eventTracker.setUserProperty(
            AnalyticsProperty.TrainingReminderWeekdays, reminder.getReminderWeekdayStrings()
        )
        App.eventTracker.setUserProperty(
            AnalyticsProperty.TrainingReminderTimeMin,
            reminder.getReminderTimeInMinutes()
        )
        App.eventTracker.setUserProperty(
            AnalyticsProperty.TrainingReminderEnabled, reminder.isActive
        )
    }

    /**
     * Steps run in this order: the user ID property and the shared tracker's user ID, then
     * Crashlytics, then an asynchronous RevenueCat login, then AnalyticsIdentity and the
     * installed-apps property. A failed login is wrapped as a RevenueCat error and passed to
     * trackException. The auth listener calls this for every change with a uid, so repeated events
     * for the same user repeat every step.
     */
    fun onUserLoggedIn(userId: String) {
        setUserProperty(AnalyticsProperty.UserId, userId)
        sharedTracker.setUserId(userId)
        firebaseCrashlytics.setUserId(userId)
        purchases.logInWith(
            userId,
            onError = { error ->
                trackException(SubscriptionExceptions.RevenueCatError(error))
            },
            onSuccess = { _, created ->
                ErrorReporter.log("User $userId logged In successfully: $created")
            }
        )
        AnalyticsIdentity.setUserId(userId)
        reportInstalledApps()
    }

    /**
     * Reports whatever status the installed-apps checker returns as one user property.
     */
    private fun reportInstalledApps() {
        val appsStatus = appDetectionService.getInstalledAppsStatus()
        App.eventTracker.setUserProperty(AnalyticsProperty.UserAppsInstalled, appsStatus)
    }


    /**
     * Static entry points that reach App.eventTracker. Every error alias ends in
     * App.eventTracker.trackException, so changing that one method changes all of them.
     */
    companion object {

        /**
         * Screen names that trigger the extra paywallViewed event in trackScreenView.
         */
        private val SUBSCRIPTION_EVENTS = setOf("subscription", "subscription_offer")


        fun trackAppEvent(event: EventPayload) {
            App.eventTracker.logEvent(event)
        }

        fun trackError(e: Throwable, trackToAmplitude: Boolean = true) {
            App.eventTracker.trackException(e, trackToAmplitude)
        }

        fun recordException(e: Throwable, trackToAmplitude: Boolean = true) = trackError(e, trackToAmplitude)

        fun reportException(e: Throwable, trackToAmplitude: Boolean = true) = trackError(e, trackToAmplitude)

        fun logException(e: Throwable, trackToAmplitude: Boolean = true) = trackError(e, trackToAmplitude)

        fun trackException(e: Throwable, trackToAmplitude: Boolean = true) = trackError(e, trackToAmplitude)

        /**
         * Always sends to Amplitude, because trackError's flag keeps its default of true.
         */
        fun logError(e: Throwable) = trackError(e)

        fun track(e: Throwable) = trackError(e)

        /**
         * Kotlin picks the overload by argument type: a Throwable goes to trackError and an
         * EventPayload goes to trackAppEvent.
         */
        fun track(event: EventPayload) = trackAppEvent(event)
    }
}
