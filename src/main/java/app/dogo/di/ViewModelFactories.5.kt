package app.dogo.di

import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewViewModel
import app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel
import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedViewModel
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.CalendarCategoriesViewModel
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.catalog.brand.presentation.BrandCatalogViewModel
import app.dogo.com.dogo_android.feature.walk.dashboard.presentation.GaldaZaViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.gender.GenderViewModel
import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.FamilySuggestionViewModel
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.NameDialogViewModel
import app.dogo.com.dogo_android.profile.information.ProfileInformationViewModel
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.trick.TorteTroViewModel
import categories.ReminderType
import onboarding.StreakCalendarInternalOnboardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import app.di.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import streak.StreakGoalViewModel
import app.dogo.trick.TorteTroSubmission
import video.VideoPlaybackViewModel

// Koin module registering the view models of the feature screens.
val viewModelModule: Module = module { defineFeatureModule() }

private fun Module.defineFeatureModule() {
    // viewModelOf resolves every constructor argument from the container, so UserViewModel cannot
    // take runtime parameters.
    viewModelOf(::UserViewModel)

    // Each bare get() is resolved by the constructor parameter's type. A new dependency needs a
    // matching definition elsewhere, or creation fails when the screen first asks for this view
    // model.
    viewModel {
        ProfileInformationViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel { KnowledgeViewModel(get(), get(), get(), get()) }
    // A destructured lambda takes parameters by position, so the caller's first parametersOf value
    // must be a GenderViewModel.Params.
    viewModel { (params: GenderViewModel.Params) ->
        GenderViewModel(
            params,
            get(),
            get(),
            get()
        )
    }
    viewModel { MySpaceViewModel(get()) }
    // The id is taken positionally from the first parameter the caller passes. Creating this view
    // model without parameters fails at resolution time.
    viewModel { (id: String) -> StreakCalendarInternalOnboardingViewModel(id, get(), get()) }
    // Unlike the onboarding screen above, this reads the String by type from the caller's
    // parameters, not by destructuring.
    viewModel { StreakCalendarInternalOnboardingCompletionViewModel(it.get<String>()) }
    viewModel { StreakGoalViewModel(get(), get()) }
    viewModel { EditProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (count: Int) ->
        app.dogo.com.dogo_android.rendatia.calendar.achievement.CalendarAchievementViewModel(
            count, get(), get()
        )
    }
    viewModel {
        DailySessionsFeedViewModel(get(), get())
    }
    viewModel {
        EpisodeDetailsViewModel(it.get<String>(), get())
    }
    viewModel { (params: BrandCatalogViewModel.Params) ->
        BrandCatalogViewModel(
            params, get()
        )
    }
    viewModel {
        app.dogo.com.dogo_android.popups.PopupViewModel()
    }
    // it.get() takes the first argument's type from the caller's parameters. The other three are
    // resolved from the container.
    viewModel {
        WalkModeSelectionViewModel(
            it.get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaCalendarAchievementViewModel(
            get(), get(), get(), get(), get()
        )
    }
    viewModel {
        // The app name is read from BuildInfo rather than injected with a bare get<String>(),
        // which would need its own String definition in the container.
        val appName = get<BuildInfo>().appName
        IntroductionViewModel(get(), get(), appName, get(), get())
    }

    viewModel {
        app.dogo.com.dogo_android.action.ActionPresenter(it.get(), get(), get())
    }

    viewModel {
        RendatiaModeSelectionViewModel(get(), get())
    }
    // params.get() infers its type from the constructor's first argument, so the caller must pass
    // a value of exactly that type.
    viewModel { params ->
        DirectFeedbackActivityViewModel(
            params.get(), get(), get(), get(), get()
        )
    }
    viewModel {
        // The caller-supplied Params sits at the 17th position between injected dependencies.
        // Adding or removing a constructor argument means re-checking where it belongs here,
        // because every other slot is filled by type.
        CreateDogViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            it.get<CreateDogViewModel.Params>(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ReportBugViewModel(get(), get(), get(), get(), get())
    }

    viewModel { (name: String) ->
        NameDialogViewModel(
            name,
            get(),
            get(),
            get()
        )
    }
    // The first String is required and the second is read with getOrNull, so callers may pass only
    // the first value when they have no second one.
    viewModel {
        EpisodeViewModel(
            it.get<String>(),
            it.getOrNull<String>(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        DailyWorkoutOverviewViewModel(
            get(), get(), get()
        )
    }
    viewModel {
        SeasonListViewModel(get(), get(), get(), get(), get(), get())
    }

    viewModel {
        video.VideoCacheViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The WorkoutSession must be the first parameter the caller passes. The six dependencies after
    // it come from the container.
    viewModel { (session: WorkoutSession) ->
        DailyWorkoutSessionViewModel(
            session,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        DogProfileHealthViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Both this view model and TorteTroViewModel below need the same
    // TorteTroSubmission from the caller. Neither can be created without it.
    viewModel { (submission: TorteTroSubmission) -> VideoPlaybackViewModel(submission) }
    viewModel {
        TorteTroViewModel(
            get(),
            get(),
            it.get<TorteTroSubmission>()
        )
    }
    viewModel { (id: String) ->
        DailyWorkoutUnlockedViewModel(
            id,
            get(),
            get()
        )
    }
    viewModel {
        QuestionnaireViewModel(get())
    }

    viewModel {
        TricksFeedViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        // The Params is the second constructor argument, not the first, so position here must
        // follow the constructor.
        TrickDetailsViewModel(get(), it.get<TrickDetailsViewModel.Params>(), get(), get(), get())
    }

    viewModel {
        RendatiaFlowViewModel(get(), get())
    }
    viewModel {
        // As in IntroductionViewModel, the app name comes from BuildInfo and is passed last, after
        // the nine injected dependencies.
        val appName = get<BuildInfo>().appName
        PersonalizedPlanLoadingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), appName)
    }
    viewModel {
        BasicPlanLoadingViewModel(get(), get())
    }
    viewModel {
        NativeSubscriptionViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        AdBlockerOfferNativeSubscriptionViewModel(get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        TrickSubscriptionViewModel(get(), get(), get(), get())
    }
    viewModel {
        DailySubscriptionViewModel(get(), get(), get(), get(), get())
    }

    viewModel { PushPermissionViewModel(get(), get()) }
    viewModel { EmailEntryViewModel(get(), get()) }
    viewModel {
        EmailCodeConfirmationViewModel(
            get(),
            it.get<EmailCodeConfirmationViewModel.Params>(),
            get(),
        )
    }
    viewModel { FamilySuggestionViewModel(get(), get()) }
    viewModel {
        SinglePositiveAnswerQuestionnaireViewModel(
            it.get<QuestionnaireDogHowLongSuggestionParams>(),
            get(),
        )
    }
    viewModel {
        // The caller must pass all four values: time picker params, a String, a ReminderType and a
        // nullable String. The other six are resolved from the container.
        NotificationReminderSetupViewModel(
            it.get<NotificationReminderSetupViewModel.TimePickerParams>(),
            it.get<String>(),
            it.get<ReminderType>(),
            it.get<String?>(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ExpandedTopicAdapter.ExpandedTopicViewHolder(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        RendatiaIntroductionViewModel(get())
    }
    viewModel {
        SessionsTutorialViewModel(get(), get())
    }

    viewModel {
        QuestionnaireTutorialViewModel(get())
    }

    viewModel { VaccinationReminderCardsViewModel(get(), get()) }
    viewModel { LegacyGaldaZaViewModel(get(), get(), get(), get(), get()) }
    viewModel {
        QuestionnaireDogGenderViewModel(get())
    }

    viewModel { (params: EventEntryDetailsViewModel.Params) ->
        EventEntryDetailsViewModel(
            params,
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        UpdateProfileInformationViewModel(get(), get())
    }

    viewModel {
        SubscriptionConfirmedViewModel()
    }
    viewModel {
        SubscriptionActivationTimeoutViewModel(get(), get(), get())
    }
    viewModel {
        InfoPopupViewModel(it.get<BottomSheetDataHolder>(), get())
    }

    viewModel {
        NotificationQuestionnaireSettingsViewModel(
            it.get<ReminderType>(),
            it.get<String>(),
            it.get<app.dogo.com.dogo_android.categories.NotificationType>(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        DailyWalkSetupInternalOnboardingViewModel(it.get<DailyWalkSetupInternalOnboardingViewModel.Params?>(), get(), get(), get())
    }

    viewModel {
        TimePickerViewModel(get(), get(), it.get<TimePickerViewModel.TimePickerParams>())
    }
    viewModel {
        DynamicQuickDialogViewModel(it.get<DynamicQuickDialogViewModel.Params>(), get(), get())
    }
    viewModel {
        QuickScheduleCallViewModel(get())
    }
    viewModel {
        TimeSelectionViewModel(it.get<TimeSelectionViewModel.Params>(), get(), get())
    }
    viewModel {
        TricksOnboardingViewModel(get(), get())
    }
    viewModel {
        FiltersViewModel(it.get<FiltersViewModel.Params>(), get())
    }
    viewModel {
        AgeSelectionTutorialViewModel(
            it.get<AgeSelectionTutorialViewModel.Params>(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        TricksProgramViewModel(get(), get(), get(), get(), it.get<TricksProgramViewModel.Params>())
    }
    viewModel {
        GaldaZaViewModel(get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        StreamViewModel(get(), get(), it.get<StreamViewModel.Params>(), get(), get(), get())
    }
    viewModel {
        QuestionnaireMobilityViewModel(get())
    }
    viewModel {
        QuestionnaireNutritionViewModel(get())
    }
    viewModel {
        ShopDashboardViewModel(get(), get(), get(), get())
    }
    viewModel {
        NotificationRewardDialogViewModel(get(), get(), get())
    }
    viewModel {
        WalkLeaderboardViewModel(get(), get(), get())
    }
    viewModel { params ->
        AmbientAudioPlayerViewModel(
            params.get(), get(), get(), get(), get(), get()
        )
    }
    viewModel {
        MusicRecommendationsViewModel(it.get(), get(), get(), get()) // currently the string is currently not used
    }
    viewModel {
        RestoreViewModel(get(), get(), get())
    }
    viewModel {
        AmbientAudioSessionsViewModel(get(), get(), get(), get(), get())
    }
    viewModel {
        RatingFeedbackLegacyViewModel(get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        RatingFeedbackViewModel(get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        CalendarTipsViewModel(get(), get())
    }
    viewModel { (reminderType: ReminderType) ->
        CalendarCategoriesViewModel(reminderType, get())
    }
    // BlockerOfferViewModel.Params must come from the caller.
    viewModel {
        BlockerOfferViewModel(it.get<BlockerOfferViewModel.Params>(), get(), get(), get(), get())
    }
}

// Builds the ads manager with all its dependencies resolved from the scope.
private fun Scope.createAdsManager(initialLockState: Boolean): AdsManager {
    return AdsManager(
        initialLockState,
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
