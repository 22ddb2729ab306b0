package app.dogo.di

import app.dogo.com.dogo_android.autologin.AutoLoginViewModel
import app.dogo.com.dogo_android.debug.DebugPremiumViewModel
import app.dogo.com.dogo_android.email.EmailViewModel
import app.dogo.com.dogo_android.feature.dashboard.tracking.DashboardTrackingViewModel
import app.dogo.com.dogo_android.feature.embark.generation.presentation.EmbarkCourseGenerationViewModel
import app.dogo.com.dogo_android.library.LibraryViewModel
import app.dogo.com.dogo_android.library.articles.ArticleListViewModel
import app.dogo.com.dogo_android.library.tricks.TricksViewModel
import app.dogo.com.dogo_android.login_v2.LoginViewModel
import app.dogo.com.dogo_android.onboarding_v2.OnboardingViewModel
import app.dogo.com.dogo_android.onboarding_v2.ui.finalise.FinaliseViewModel
import app.dogo.com.dogo_android.onboarding_v2.ui.notification.NotificationViewModel
import app.dogo.com.dogo_android.onboarding_v2.ui.subscription.SubscriptionTransitionViewModelV2
import app.dogo.com.dogo_android.onboarding_v2.ui.welcome.WelcomeViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel
import app.dogo.com.dogo_android.rate.feedback.RateFeedbackViewModel
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import login.LoginTransitionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import t5.PermissionViewModel
import app.premium.ui.PremiumViewModel
import progress.ProgressViewModel
import partnerapp.VideoItem

// ═══════════════════════════════════════════════════════════════════════
//                    ViewModel Factory Functions
// ═══════════════════════════════════════════════════════════════════════

private fun Scope.createFinaliseViewModel(params: ParametersHolder) = FinaliseViewModel(get(), get())
private fun Scope.createLibraryViewModel(params: ParametersHolder) =
    LibraryViewModel(get(), get(), get(), get(), get(), get(), get())
private fun Scope.createDebugViewModel2(params: ParametersHolder) = DebugPremiumViewModel(get())
private fun Scope.createMeasurementViewModel(params: ParametersHolder) = LoginTransitionViewModel(get())
/**
 * The List is checked only as List, because generics are erased at runtime. A list with the wrong
 * element type gets through here and fails later, inside ArticleListViewModel.
 */
private fun Scope.createArticlesViewModel(params: ParametersHolder) =
    ArticleListViewModel(params.elementAt(0, List::class), get(), get())

private fun Scope.createTransferViewModel(params: ParametersHolder) = PermissionViewModel(get(), get())
private fun Scope.createVideoViewModel(params: ParametersHolder) = VideoItem(get(), get())
/**
 * Arguments must be the first parameter. Every other constructor argument comes from the scope,
 * resolved by its declared type.
 */
private fun Scope.createTricksViewModel(params: ParametersHolder) =
    TricksViewModel(params.elementAt(0, TricksViewModel.Arguments::class), get(), get(), get(), get(), get(), get(), get(), get())

private fun Scope.createDogProfileEditViewModel(params: ParametersHolder) =
    DogProfileEditViewModel(get(), get(), get(), get(), get(), get(), get())

/**
 * Only the first parameter is read; any extra ones passed by the caller are ignored.
 */
private fun Scope.createNotificationViewModel(params: ParametersHolder) =
    NotificationViewModel(params.elementAt(0, NotificationViewModel.Arguments::class), get())

/**
 * The caller's parametersOf must give a String, a DogParentInvitation, then two Ints, in that
 * order. Swapping the two Ints at the call site still resolves, because only the type is checked.
 */
private fun Scope.createLoginViewModel(params: ParametersHolder) =
    LoginViewModel(params.elementAt(0, String::class), params.elementAt(1, DogParentInvitation::class), params.elementAt(2, Int::class), params.elementAt(3, Int::class), get(), get(), get(), get(), get(), get())

/**
 * A Boolean is required at index 0. Passing nothing fails at creation instead of defaulting.
 */
private fun Scope.createToggleViewModel(params: ParametersHolder) =
    PremiumViewModel(params.elementAt(0, Boolean::class), get())

private fun Scope.createSubscriptionViewModel(params: ParametersHolder) =
    SubscriptionTransitionViewModelV2(get(), get())

private fun Scope.createEmailViewModel(params: ParametersHolder) =
    EmailViewModel(get(), get(), get())

private fun Scope.createAutoLoginViewModel(params: ParametersHolder) =
    AutoLoginViewModel(get(), get(), get(), get())

/**
 * params is unused. Every argument resolves by type, so each constructor type needs a definition
 * in this scope.
 */
private fun Scope.createOnboardingViewModel(params: ParametersHolder) =
    OnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())

private fun Scope.createDashboardTrackingViewModel(params: ParametersHolder) =
    DashboardTrackingViewModel(get(), get(), get(), get(), get())

private fun Scope.createEmbarkGenerationViewModel(params: ParametersHolder) =
    EmbarkCourseGenerationViewModel(get(), get(), get(), get())

private fun Scope.createWelcomeViewModel(params: ParametersHolder) =
    WelcomeViewModel(get(), get(), get(), get(), get())

/**
 * Positions 0 to 3 must match the caller's parametersOf order exactly. A missing index fails when
 * this factory runs, not when the module loads.
 */
private fun Scope.createRateFeedbackViewModel(params: ParametersHolder) =
    RateFeedbackViewModel(
        params.elementAt(0, Int::class),
        params.elementAt(1, InAppMessageDataHolder::class),
        params.elementAt(2, InAppFeedbackExtras::class),
        params.elementAt(3, TorteTroHistoryIdHolder::class),
        get(), get(), get(), get()
    )

private fun Scope.createProgressViewModel(params: ParametersHolder) = ProgressViewModel(get())
