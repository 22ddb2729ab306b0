package app.dogo.di

import android.content.res.Resources
import android.net.Uri
import api.ApiService
import app.dogo.android.persistencedb.room.dao.CouponEntityDao
import app.dogo.com.dogo_android.debug.DebugPremiumViewModel
import app.dogo.com.dogo_android.dogcreation.avatar.AvatarModel
import app.dogo.com.dogo_android.dogcreation.gender.GenderState
import app.dogo.com.dogo_android.library.tricks.VideoSource
import app.dogo.com.dogo_android.rendatia.reminders.IntervalViewModel
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.repository.interactor.MasqueradeInteractor
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.NetworkChecker
import app.dogo.com.dogo_android.service.NotificationHelper
import app.dogo.com.dogo_android.service.NotificationHelper2
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.trick.TorteTroUploadItem
import app.premium.ui.PremiumViewModel
import app.tricks.TrickItem
import categories.ReminderType
import com.google.firebase.installations.FirebaseInstallations
import login.LoginTransitionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import popup.PopupSource
import settings.ThemeViewModel
import app.dogo.com.dogo_android.dogcreation.birthday.BirthdayState
import app.dogo.com.dogo_android.dogcreation.breed.BreedViewModel
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileViewModel
import app.dogo.com.dogo_android.profile.invitation.InvitationViewModel
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.trick.TorteTroSubmission
import locale.LanguageRepository
import video.VideoPlaybackViewModel
import app.calendar.ui.EventSelectionViewModel
import app.catalog.CatalogCategoryLoader
import app.dogo.com.dogo_android.dogcreation.name.DogNameViewModel
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import app.dogo.com.dogo_android.onboarding_v2.ui.notification.NotificationViewModelV2
import app.dogo.com.dogo_android.profile.dogprofile.edit.name.ProfileNameViewModel
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.NameDialogViewModel
import app.dogo.com.dogo_android.rendatia.reminders.ReminderIntervalViewModel
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.service.ConnectivityService
import catalog2.BrandPageSource
import dogcreation.DogCreationViewModel
import rendatia.intro.AchievementViewModel
import tagpicker.TagPickerViewModel
import app.dogo.com.dogo_android.dogcreation.birthday.DogCreationBirthdayViewModel
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.EnterNameViewModel

/**
 * Built purely from the caller's first parameter; nothing is resolved from the scope.
 */
private fun rendatiaRemindersViewModel(scope: Scope, params: ParametersHolder) = IntervalViewModel(
    intervalList = params.component1(),
)

/**
 * Factory functions for view models, resolving their dependencies from a Koin scope.
 */

// ═══════════════════════════════════════════════════════════════════════
//                    ViewModel Factory Functions
// ═══════════════════════════════════════════════════════════════════════

private fun Scope.createDebugViewModel2(params: ParametersHolder) = DebugPremiumViewModel(get())
private fun Scope.createMeasurementViewModel(params: ParametersHolder) = LoginTransitionViewModel(get())

/**
 * A Boolean is required at index 0. Passing nothing fails at creation instead of defaulting.
 */
private fun Scope.createToggleViewModel(params: ParametersHolder) =
    PremiumViewModel(params.elementAt(0, Boolean::class), get())

// View model factory functions. Each private function reads its dependencies from the Koin scope
// and its arguments from the parameter holder, then builds one view model.

// Koin module registering the view models of the feature screens.
val viewModelModule: Module = module { defineFeatureModule() }

private fun Module.defineFeatureModule() {

}

// ---- DogoCX ----

// ---- Splash Screen ----

// ---- Courses ----

// Factory functions that build view models from a Koin scope and their definition parameters.

/**
 * The getter builds a new Module on every read, so each reference yields separate definitions;
 * read it once when starting the container.
 */
val viewModelsModule: Module
    get() = module {

        viewModel<GenderState> { params: ParametersHolder ->
            val bundle = params.elementAt<GenderState.PropertyBundle>(0, GenderState.PropertyBundle::class)
            GenderState(
                bundle = bundle,
                offerSyncInteractor = get<OfferSyncInteractor>(),
                authService = get<AuthService>(),
                networkChecker = get<ConnectivityNetworkChecker>()
            )
        }
    }

// Koin factories that build view models from the scope's dependencies and the passed parameters.

/**
 * params is never read. Every dependency is resolved from the scope.
 */
private fun Scope.createBreedViewModel(params: ParametersHolder) = BreedViewModel(
    propertyBundle = get(),
    offerSyncInteractor = get(),
    connectivityChecker = get()
)

private fun Scope.profileNameViewModel(params: ParametersHolder): ProfileNameViewModel {
    // ProfileNameViewModel.Args has to be the first injection parameter. Name checking uses the
    // DogNameValidator from the scope.
    val (args: ProfileNameViewModel.Args) = params
    return ProfileNameViewModel(
        args,
        get<OfferSyncInteractor>(),
        get<AuthService>(),
        get<ConnectivityNetworkChecker>(),
        get<DogNameValidator>(),
    )
}

private fun Scope.createDogCreationNameViewModel(params: ParametersHolder) =
    DogNameViewModel(
        userRepository = get(),
        offerSyncInteractor = get(),
        connectivityChecker = get(),
        dogNameValidator = get()
    )

private fun createInvitationViewModel(scope: Scope, params: ParametersHolder): InvitationViewModel {
    return InvitationViewModel(
        userRepository = scope.get(),
        authService = scope.get(),
        networkChecker = scope.get(),
    )
}

/**
 * Factory functions for view models, resolving their dependencies from a Koin scope, and the module that
 * registers them all.
 */
object ViewModelFactories {

    fun getViewModelModule(): Module = module {
        includes(viewModelModule, viewModelsModule)
    viewModel { (name: String) ->
        NameDialogViewModel(
            name,
            get(),
            get(),
            get()
        )
    }
        viewModel { profileNameViewModel(it) }
        viewModel { createDogCreationNameViewModel(it) }
        viewModel { createInvitationViewModel(this, it) }
    viewModel { DogCreationViewModel(get(), get()) }
    viewModel { (i: List<Long>) -> ReminderIntervalViewModel(i) }
    viewModel { (t: List<ScheduleItems.ScheduleEvent>) -> EventSelectionViewModel(t) }
    viewModel { AchievementViewModel() }
    viewModel { (bundle: NotificationViewModelV2.PropertyBundle) -> NotificationViewModelV2(bundle, get()) }
    viewModel { (tags: List<ScheduleItems.ScheduleEvent>) -> TagPickerViewModel(tags) }
    viewModel { loginflow.LoginTransitionViewModel(get()) }
    viewModel { (b: DogCreationBirthdayViewModel.PropertyBundle) -> DogCreationBirthdayViewModel(b, get(), get()) }
    viewModel { (dogId: String) -> EnterNameViewModel(dogId, get(), get(), get()) }
    // Both this view model and TorteTroViewModel below need the same
    // TorteTroSubmission from the caller. Neither can be created without it.
    viewModel { (submission: TorteTroSubmission) -> VideoPlaybackViewModel(submission) }
        viewModel { createBreedViewModel(it) }
        viewModel { rendatiaRemindersViewModel(this, it) }
        viewModel { createDebugViewModel2(it) }
        viewModel { createMeasurementViewModel(it) }
        viewModel { createToggleViewModel(it) }
        viewModel { createAvatarViewModel(it) }
        viewModel { createNotificationViewModel2(this, it) }
    }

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
     * This view model takes no caller parameters, so it can be requested without parametersOf.
     */
    private fun createNotificationViewModel2(scope: Scope, params: ParametersHolder): ThemeViewModel {
        return ThemeViewModel(
            preferenceService = scope.get(),
        )
    }

}
