package app.dogo.di

import evnenex.EvneNexViewModel
import profile.ProfileViewModel
import app.tricks.TrickItem
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardViewModel
import app.dogo.com.dogo_android.dogcreation.avatar.AvatarModel
import app.dogo.com.dogo_android.dogcreation.breed.BreedViewModel
import app.dogo.com.dogo_android.dogcreation.name.DogNameViewModel
import app.dogo.com.dogo_android.feature.calendar.insights.presentation.InsightsViewModel
import app.dogo.com.dogo_android.feature.walk.history.presentation.WalkHistoryViewModel
import app.dogo.com.dogo_android.feature.walk.walks.WalksViewModel
import app.dogo.com.dogo_android.inbox.pelveno.presentation.PelvenoInboxViewModel
import app.dogo.com.dogo_android.library.tricks.VideoSource
import app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails.TrickVideoDetailsViewModel
import app.dogo.com.dogo_android.quizv2.quiz.QuizViewModel
import app.dogo.com.dogo_android.quizv2.theory.TheoryViewModel
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioItem
import app.dogo.com.dogo_android.streak.achieved.StreakAchievedViewModel
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.com.dogo_android.view.dogname.DogNameEntryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

// Factory functions that build view models from a Koin scope and their definition parameters.
object ViewModelFactories {

    /**
     * params is never read. Every dependency is resolved from the scope.
     */
    private fun Scope.createBreedViewModel(params: ParametersHolder) = BreedViewModel(
        propertyBundle = get(),
        offerSyncInteractor = get(),
        connectivityChecker = get()
    )

    private fun Scope.createDogNameViewModel(params: ParametersHolder) =
        DogNameEntryViewModel(
            offerSyncInteractor = get(),
            userRepository = get(),
            dogNameValidator = get()
        )

    private fun Scope.createInboxViewModel(params: ParametersHolder) =
        PelvenoInboxViewModel(
            inboxDataSource = get(),
            contentFetcher = get(),
            analyticsTracker = get()
        )

    /**
     * The bundle comes from the first definition parameter, with its type taken from the
     * constructor. A caller that passes nothing or another type fails here, not in the scope
     * lookups.
     */
    private fun Scope.createStreakAchievedViewModel(params: ParametersHolder) =
        StreakAchievedViewModel(
            propertyBundle = params.component1(),
            careStreakInteractor = get(),
            analyticsTracker = get()
        )

    private fun Scope.createDogCreationNameViewModel(params: ParametersHolder) =
        DogNameViewModel(
            userRepository = get(),
            firstOpenHandler = get(),
            authInteractor = get(),
            preferenceService = get(),
            offerSyncInteractor = get(),
            connectivityChecker = get(),
            dogNameValidator = get()
        )

    private fun Scope.createInsightsViewModel(params: ParametersHolder) =
        InsightsViewModel(
            rendatiaInsightListInteractor = get(),
            preferenceService = get(),
            articlesRepository = get(),
            analyticsTracker = get(),
        )

    /**
     * The first definition parameter must be the AvatarModel bundle. The remaining dependencies
     * come from the scope.
     */
    private fun Scope.createAvatarViewModel(params: ParametersHolder): AvatarModel =
        AvatarModel(
            propertyBundle = params.component1(),
            userRepository = get(),
            offerSyncInteractor = get(),
            connectivityChecker = get()
        )

    /**
     * Builds a EvneNexViewModel whose bundle is the first definition parameter. The care
     * streak interactor is shared through the scope.
     */
    private fun Scope.createStreakBoundViewModel(params: ParametersHolder): EvneNexViewModel =
        EvneNexViewModel(
            propertyBundle = params.component1(),
            careStreakInteractor = get()
        )

    private fun Scope.createTheoryViewModel(params: ParametersHolder): TheoryViewModel {
        // The declared type makes Koin read the first definition parameter as a
        // TheoryViewModel.PropertyBundle, so callers must pass that bundle first. The ads lock
        // manager is built here from the bundle's isInitiallyLocked value and not resolved from
        // the scope, so each view model gets its own.
        val (propertyBundle: TheoryViewModel.PropertyBundle) = params

        return TheoryViewModel(
            propertyBundle = propertyBundle,
            getTrickVideoInteractor = get(),
            analyticsTracker = get(),
            connectivityChecker = get(),
            timeAdsManager = createAdsLockManager(propertyBundle.isInitiallyLocked),
            completionAdCoordinator = get()
        )
    }

    /**
     * Builds a ProfileViewModel. breedTrackingId is read from the first definition parameter, so
     * callers must supply it.
     */
    private fun Scope.createStringBoundViewModel(params: ParametersHolder) =
        ProfileViewModel(
            breedTrackingId = params.component1(),
            userRepository = get(),
            authService = get(),
            preferenceService = get(),
            reminderRepository = get()
        )

    private fun Scope.createWalkHistoryViewModel(params: ParametersHolder) =
        WalkHistoryViewModel(
            walkHistoryInteractor = get()
        )

    private fun Scope.createQuizViewModel(params: ParametersHolder): QuizViewModel {
        // As in the theory factory, the first parameter must be a QuizViewModel.PropertyBundle.
        // Its isInitiallyLocked value sets the starting state of the ad lock manager built only
        // for this quiz.
        val (propertyBundle: QuizViewModel.PropertyBundle) = params

        return QuizViewModel(
            propertyBundle = propertyBundle,
            saveQuizAnswerInteractor = get(),
            analyticsTracker = get(),
            careStreakInteractor = get(),
            adLockManager = createAdsLockManager(propertyBundle.isInitiallyLocked)
        )
    }

    /**
     * Only the bundle comes from the caller. The other ten dependencies are all resolved from the
     * scope.
     */
    private fun Scope.createSubscriptionViewModel(params: ParametersHolder) =
        SubscriptionViewModel(
            propertyBundle = params.component1(),
            makePurchaseInteractor = get(),
            discountRepository = get(),
            preferenceService = get(),
            analyticsTracker = get(),
            remoteConfigReader = get(),
            subscribeInteractor = get(),
            authService = get(),
            combinedOfferingsInteractor = get(),
            customerExperienceInteractor = get(),
            userRepository = get()
        )

    private fun Scope.createMelnoVioViewModel(params: ParametersHolder) =
        MelnoVioItem(
            analyticsTracker = get(),
            userRepository = get(),
            reminderRepository = get(),
            connectivityChecker = get()
        )

    private fun Scope.createWalksViewModel(params: ParametersHolder) =
        WalksViewModel(
            preferenceService = get(),
            userRepository = get(),
            locationClient = get(),
            walkInteractor = get(),
            geolocationService = get(),
            deviceUnitPreferenceRepository = get(),
            walkingSpeedSnackbarInteractor = get()
        )

    private fun Scope.createCourseDashboardViewModel(params: ParametersHolder) =
        CourseDashboardViewModel(
            courseDashboardInteractor = get(),
            analyticsTracker = get(),
            connectivityChecker = get(),
            coursesInteractor = get(),
            unlockInteractor = get(),
            userRepository = get(),
            dogLocalEntityDao = get()
        )

    private fun Scope.createTrickVideoDetailsViewModel(params: ParametersHolder): TrickVideoDetailsViewModel {
        // The first parameter must be a TrickItem. The outer parameters are not passed on: the
        // timer and the video source each get a fresh parameter set holding only a bundle made
        // from trickItem.trick.
        val (trickItem: TrickItem) = params

        // The timer is resolved before the video source, both with parameters built from the trick.
        return TrickVideoDetailsViewModel(
            trickItem = trickItem,
            connectivityChecker = get(),
            trickDataRepository = get(),
            tricksRepository = get(),
            supportUrls = get(),
            analyticsTracker = get(),
            userRepository = get(),
            trickTimerViewModel = get { parametersOf(TrickTimerViewModel.PropertyBundle(trickItem.trick)) },
            videoSource = get { parametersOf(VideoSource.PropertyBundle(trickItem.trick)) }
        )
    }

}
