package app.dogo.di

import app.dogo.com.dogo_android.courses.overview.CourseOverviewViewModel
import app.dogo.com.dogo_android.feature.avatars.AvatarPromoViewModel
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.RecurringReminderListViewModel
import app.dogo.com.dogo_android.feature.calendar.reminders.ReminderListViewModel
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ScheduleViewModel
import app.dogo.com.dogo_android.feature.walk.active.presentation.ActiveWalkViewModel
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel
import app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel
import app.dogo.com.dogo_android.profile.feedback.ProfileFeedbackViewModel
import app.dogo.com.dogo_android.progress.ProgressViewModel
import app.dogo.com.dogo_android.progress.mytricks.MyTricksViewModel
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.splashscreen.SplashScreenViewModel
import app.dogo.com.dogo_android.support.dogocx.DogoCxViewModel
import app.dogo.com.dogo_android.util.DeviceInfoHelper
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import clicker.SoundPickerViewModel
import librarytab.LibraryTabViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

// Koin factory functions that build the view models for several screens, reading their
// arguments from the parameters holder and their dependencies from the scope.
private fun Scope.createCalendarRemindersViewModel(params: ParametersHolder): ReminderListViewModel =
    ReminderListViewModel(
        reminderListInteractor = get(),
    )

// ---- DogoCX ----

private fun Scope.createDogoCxViewModel(params: ParametersHolder): DogoCxViewModel =
    DogoCxViewModel(
        entryUrl = params.component1<String>(),
        service = get(),
        client = get(),
        tracker = get(),
    )

/**
 * Every argument comes from the scope, so any parameters the caller passes are ignored here.
 */
private fun Scope.createProfileFeedbackViewModel(params: ParametersHolder): ProfileFeedbackViewModel =
    ProfileFeedbackViewModel(
        connectivityNetworkChecker = get(),
        tracker = get(),
        progressRepository = get(),
        settingsInteractor = get(),
        dogPremiumInteractor = get(),
    )
// ---- Splash Screen ----

private fun Scope.createSplashScreenViewModel(params: ParametersHolder): SplashScreenViewModel =
    SplashScreenViewModel(
        preferenceService = get(),
        authService = get(),
        authInteractor = get(),
        tracker = get(),
        onboardingInteractor = get(),
        remoteConfig = get(),
        sessionInteractor = get(),
        dogPremiumInteractor = get(),
        connectivityChecker = get(),
        performance = get(),
        userRepository = get(),
        syncCoordinator = get(),
        appUpdateRepository = get(),
        appStateTracker = get(),
        welcomeCouponLaunchCheckInteractor = get(),
        crmInAppPauser = get(),
    )


private fun Scope.createRecurringEventViewModel(params: ParametersHolder): RecurringReminderListViewModel =
    RecurringReminderListViewModel(
        recurringReminderListInteractor = get(),
        tracker = get(),
        notificationHelper2 = get(),
        notificationPermissionPopUpRepository = get(),
    )

/**
 * Two positional parameters are read: the trick item first, then the trick id. Callers must pass
 * them in that order, and their types are inferred from the constructor.
 */
private fun Scope.createTrickDetailsViewModel(params: ParametersHolder): TrickDetailsViewModel =
    TrickDetailsViewModel(
        trickItem = params.component1(),
        trickID = params.component2(),
        getVideoStepsInteractor = get(),
        tricksRepository = get(),
        trickCatalog = get(),
        preferenceService = get(),
        connectivityNetworkChecker = get(),
        supportUrls = get(),
        tracker = get(),
        userRepository = get(),
    )

private fun Scope.createProgressViewModel2(params: ParametersHolder): ProgressViewModel =
    ProgressViewModel(
        progressData = get(),
        connectivityChecker = get(),
        analyticsTracker = get(),
    )

/**
 * Arguments are passed by position, so their order must follow the constructor's parameter order
 * rather than the names.
 */
private fun Scope.createUtilityViewModel(params: ParametersHolder): SoundPickerViewModel =
    SoundPickerViewModel(
        get<PreferenceService>(),
        get<DeviceInfoHelper>(),
    )

private fun Scope.createScheduleViewModel(params: ParametersHolder): ScheduleViewModel =
    ScheduleViewModel(dayMapper = get(), preferenceService = get())

/**
 * The plan is read once and shared: the same instance goes to the view model and supplies the
 * trick id for the timer, so both always refer to the same trick. The caller must pass a TrickPlan
 * as the first parameter.
 */
private fun Scope.createTrickSessionViewModel(params: ParametersHolder): LibraryTabViewModel {
    val trickPlan: TrickPlan = params.component1()
    return LibraryTabViewModel(
        trickPlan = trickPlan,
        tracker = get(),
        tricksRepository = get(),
        supportUrls = get(),
        // the timer view model is resolved with the plan's trick id as its parameter
        trickTimerVieModel = get { createTrickParameters(trickPlan) },
    )
}

private fun Scope.createMyTricksViewModel(params: ParametersHolder): MyTricksViewModel =
    MyTricksViewModel(
        trickCache = get(),
        tracker = get(),
        dogLocalEntityDao = get(),
        connectivityNetworkChecker = get(),
        userRepository = get(),
        trickProgressInteractor = get(),
        walkHistoryInteractor = get(),
        remoteConfig = get(),
    )

/**
 * The first parameter must be the String id of the dog to select initially.
 */
private fun Scope.createDogSelectViewModel(params: ParametersHolder): DogSelectViewModel =
    DogSelectViewModel(
        initialDogId = params.component1<String>(),
        userRepository = get(),
        tracker = get(),
        subscribeInteractor = get(),
        dogProfileRepository = get(),
    )

/**
 * The first parameter must be an AvatarPromoViewModel.PropertyBundle; the explicit type argument
 * makes Koin check it as that type.
 */
private fun Scope.createAvatarsViewModel(params: ParametersHolder): AvatarPromoViewModel =
    AvatarPromoViewModel(
        propertyBundle = params.component1<AvatarPromoViewModel.PropertyBundle>(),
        avatarPromoRepository = get(),
        tracker = get(),
        localStorage = get(),
        preferenceService = get(),
    )

/**
 * Wraps the plan's trick item content id in the timer's PropertyBundle. The timer definition
 * receives it as its first parameter when the timer is resolved from the library tab factory.
 */
private fun createTrickParameters(trickPlan: TrickPlan): ParametersHolder =
    parametersOf(TrickTimerViewModel.PropertyBundle(trickId = trickPlan.trickItem.contentId))

// ---- Courses ----

private fun Scope.createCoursesOverviewViewModel(params: ParametersHolder): CourseOverviewViewModel =
    CourseOverviewViewModel(
        propertyBundle = get(),
        courseRepository = get(),
        userRepository = get(),
        tracker = get(),
        connectivityNetworkChecker = get(),
        purchaseInteractor = get(),
        preferenceService = get(),
        dogPremiumInteractor = get(),
        networkGate = get(),
    )

/**
 * The bundle's type is inferred from the constructor, so callers must pass a value of exactly that
 * type as the first parameter.
 */
private fun Scope.createActiveWalkViewModel(params: ParametersHolder): ActiveWalkViewModel =
    ActiveWalkViewModel(
        propertyBundle = params.component1(),
        walkInteractor = get(),
        preferenceService = get(),
        locationClient = get(),
        unitPreferenceRepository = get(),
        walkingSpeedSnackbarInteractor = get(),
        completionAdCoordinator = get(),
    )
