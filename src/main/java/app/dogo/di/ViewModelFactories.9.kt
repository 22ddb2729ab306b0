package app.dogo.di

import app.dogo.com.dogo_android.ads.transition.AdTransitionViewModel
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdViewModel
import app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.SubscriptionCancelReasonViewModel
import app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.LuckyDrawViewModel
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2ViewModel
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickRatePropertyBundle
import app.dogo.com.dogo_android.library.tricks.transition.TrickTransitionViewModel
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageViewModel
import app.dogo.com.dogo_android.profile.invitation.InvitationViewModel
import app.dogo.com.dogo_android.profile.parents.ParentProfileViewModel
import app.dogo.com.dogo_android.settings.SettingsViewModel
import app.dogo.com.dogo_android.splashscreen.SplashScreenViewModel
import app.dogo.com.dogo_android.tortetro.record.RecordState
import itemlist.ListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import settings.ThemeViewModel
import unlock.UnlockScreenKey

// Koin factories that build view models from the scope's dependencies and the passed parameters.
object ViewModelFactories {

    /**
     * Only the dog profile comes from the caller's parameters. Every other argument is resolved by
     * type from the scope.
     */
    private fun createParentsProfileViewModel(scope: Scope, params: ParametersHolder): ParentProfileViewModel {
        return ParentProfileViewModel(
            dogProfile = params.component1(),
            dogParentInteractor = scope.get(),
            tracker = scope.get(),
            networkChecker = scope.get(),
        )
    }

    /**
     * Callers must pass the value for UnlockScreenKey as the first parameter. The scope is not
     * used here.
     */
    private fun createDataViewModel(scope: Scope, params: ParametersHolder): UnlockScreenKey {
        return UnlockScreenKey(params.component1())
    }

    /**
     * This view model takes no caller parameters, so it can be requested without parametersOf.
     */
    private fun createNotificationViewModel2(scope: Scope, params: ParametersHolder): ThemeViewModel {
        return ThemeViewModel(
            preferences = scope.get(),
        )
    }

    private fun createInvitationViewModel(scope: Scope, params: ParametersHolder): InvitationViewModel {
        return InvitationViewModel(
            dogInteractor = scope.get(),
            userRepository = scope.get(),
            authService = scope.get(),
            tracker = scope.get(),
            preferenceService = scope.get(),
            networkChecker = scope.get(),
            torteTroSubmissionRemoteInteractor = scope.get(),
            dogPremiumInteractor = scope.get(),
            networkGate = scope.get(),
        )
    }

    private fun createRendatiaImageLogEditViewModel(scope: Scope, params: ParametersHolder): ScheduleLogImageViewModel {
        return ScheduleLogImageViewModel(params.component1())
    }

    /**
     * The caller's first parameter must be the lucky draw bundle. A value of another type fails
     * the cast when the view model is built.
     */
    private fun createLuckyDrawViewModel(scope: Scope, params: ParametersHolder): LuckyDrawViewModel {
        return LuckyDrawViewModel(
            bundle = params.component1(),
            wheelUseCase = scope.get(),
            subscribeInteractor = scope.get(),
            preferenceService = scope.get(),
            makePurchaseInteractor = scope.get(),
            authService = scope.get(),
            tracker = scope.get(),
        )
    }

    private fun createListViewModel(scope: Scope, params: ParametersHolder): ListViewModel {
        return ListViewModel(params.component1())
    }

    /**
     * The tap name is the only value taken from the caller. The coordinator comes from the scope.
     */
    private fun createCompletionAdViewModel(scope: Scope, params: ParametersHolder): CompletionAdViewModel {
        return CompletionAdViewModel(
            tapName = params.component1(),
            coordinator = scope.get(),
        )
    }

    /**
     * Every dependency here is resolved from the scope. A type with no definition makes creation
     * fail when the screen asks for this view model.
     */
    private fun createSettingsViewModel(scope: Scope, params: ParametersHolder): SettingsViewModel {
        return SettingsViewModel(
            tracker = scope.get(),
            authInteractor = scope.get(),
            remoteConfigReader = scope.get(),
            preferences = scope.get(),
            profileInteractor = scope.get(),
            networkChecker = scope.get(),
            popupService = scope.get(),
            userRepository = scope.get(),
            notificationHelper = scope.get(),
            authService = scope.get(),
            dogInteractor = scope.get(),
            subscribeInteractor = scope.get(),
            dogPremiumInteractor = scope.get(),
            reminderRepository = scope.get(),
            notificationPermissionPopUpRepository = scope.get(),
            settingsInteractor = scope.get(),
        )
    }

    private fun createTrickEvaluationViewModel(scope: Scope, params: ParametersHolder): TrickEvaluationV2ViewModel {
        // The bundle is read once with its type stated, so Koin casts the first parameter to
        // TrickRatePropertyBundle, and the same value feeds both the view model and the favorite
        // helper's key.
        val bundle: TrickRatePropertyBundle = params.component1()
        // Each favorite helper is resolved with its own parameters, so it is tied to the trick
        // being rated.
        return TrickEvaluationV2ViewModel(
            bundle = bundle,
            supportUrls = scope.get(),
            tracker = scope.get(),
            networkChecker = scope.get(),
            interactor = scope.get(),
            torteTroSubmissionRemoteInteractor = scope.get(),
            torteTroSubmissionLatestRemoteInteractor = scope.get(),
            dogPremiumInteractor = scope.get(),
            reminderRepository = scope.get(),
            careStreakInteractor = scope.get(),
            completionAdCoordinator = scope.get(),
            appSessionRepository = scope.get(),
            favoriteHelper = scope.get { createTrickParameters(bundle) },
        )
    }

    // Parameters for the favorite helper of the trick being rated.
    private fun createTrickParameters(bundle: TrickRatePropertyBundle): ParametersHolder {
        // The key pairs the trick's id with the TRICK type. Koin hands this key to the
        // FavoriteHelper definition as its first parameter.
        val type = FavoriteHelper.ItemType.TRICK
        val trickId = bundle.trick.id
        return parametersOf(FavoriteHelper.FavoriteKey(trickId, type))
    }

    /**
     * The first parameter decides whether the intro ad plays. Callers must pass it, because no
     * default exists here.
     */
    private fun createAdTransitionViewModel(scope: Scope, params: ParametersHolder): AdTransitionViewModel {
        return AdTransitionViewModel(
            shouldPlayDogoIntroAd = params.component1(),
            adLoader = scope.get(),
            adTriggerInteractor = scope.get(),
            adTriggerPolicy = scope.get(),
            adTriggerSettings = scope.get(),
        )
    }

    /**
     * This view model needs no caller parameters.
     */
    private fun createSplashScreenViewModel2(scope: Scope, params: ParametersHolder): SplashScreenViewModel {
        return SplashScreenViewModel(
            firebaseAuth = scope.get(),
            firebasePerformance = scope.get(),
            networkGate = scope.get(),
        )
    }

    private fun createTrickTransitionViewModel(scope: Scope, params: ParametersHolder): TrickTransitionViewModel {
        return TrickTransitionViewModel(
            args = params.component1(),
            interactor = scope.get(),
        )
    }

    /**
     * This view model needs no caller parameters.
     */
    private fun createCancellationViewModel(scope: Scope, params: ParametersHolder): SubscriptionCancelReasonViewModel {
        return SubscriptionCancelReasonViewModel(
            settingsInteractor = scope.get(),
            winbackInteractor = scope.get(),
            cancellationInteractor = scope.get(),
            tracker = scope.get(),
        )
    }

    /**
     * The upload item must be the first parameter. The rest comes from the scope.
     */
    private fun createTorteTroRecordViewModel(scope: Scope, params: ParametersHolder): RecordState {
        return RecordState(
            uploadItem = params.component1(),
            packageManager = scope.get(),
            tracker = scope.get(),
            notificationHelper = scope.get(),
            localStorageInteractor = scope.get(),
            scopedInteractor = scope.get(),
        )
    }
}
