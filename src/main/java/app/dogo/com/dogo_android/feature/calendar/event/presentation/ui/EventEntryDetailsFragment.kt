/*
 * A full-screen Compose fragment that shows the editor sheet for a calendar event entry. The view
 * model's state flow drives the sheet, and UI actions, picked images and image-viewer results all
 * go back to the view model. Screen arguments come from the "SCREEN_KEY" parcelable, and both the
 * view model's parameters and the navigation after completion depend on them. Errors and
 * completion results are collected only while the view is at least STARTED, and one-shot view
 * events are shown as toasts and then acknowledged. On completion, the next screens are picked by
 * precedence and chained back to the parent return tag.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdScreen
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components.FullScreenAppSheet
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.HealthTrackingInsuranceOfferScreen
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListScreen
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageScreen
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showScreenForResult
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate

import base.ComposeFragment

import eventdetails.ResultEvent
import eventdetails.ViewEvent

import insurance.offer.HealthTrackingInsuranceOffer

import imagepicker.ActivityResultHost
import imagepicker.MultiImagePicker

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EventEntryDetailsFragment :
    ComposeFragment(),
    ActivityResultHost {
    override val displayInFullScreen = true

    /**
     * Koin keeps the view model in the fragment's ViewModelStore, so the parameter bundle is used
     * only when the instance is first created, not on later accesses.
     */
    private val viewModel: EventEntryDetailsViewModel by viewModel(
        parameters = { createViewModelParams() },
    )

    /**
     * All navigation goes through this navigator: back, to root, single screens and chains.
     */
    private val navigator: FragmentNavigator by ScreenNavigatorDelegate()
    /**
     * One router per fragment instance, used only to build the streak screens after completion.
     */
    private val screenMapper = NextScreenRouter()
    /**
     * Created together with the fragment. Picked URIs are handed to the view model's attachment
     * uploads.
     */
    private val imagePicker: MultiImagePicker =
        MultiImagePicker(this) { uris ->
            viewModel.attachImageUris(uris)
        }

    /**
     * A custom getter re-reads the arguments bundle on every access rather than caching the
     * screen.
     */
    private val screenArg: EventEntryDetailsScreen
        get() {
            val screen =
                arguments?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and up uses the typed overload. Older versions use the deprecated
                        // untyped getter plus a safe cast, so a wrong type also gives null.
                        bundle.getParcelable("SCREEN_KEY", EventEntryDetailsScreen::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("SCREEN_KEY") as? EventEntryDetailsScreen
                    }
                }
            // Throws NullPointerException when arguments are absent or hold no
            // EventEntryDetailsScreen under that key, including when it is reached through the
            // view model's lazy creation.
            return screen!!
        }

    @Composable
    override fun ScreenContent() {
        // Starts at null, so no view event is handled until the view model emits one.
        val event by viewModel.eventsFlow.collectAsState(initial = null)
        val context = LocalContext.current
        val state by viewModel.stateFlow.collectAsState(initial = EventState.Idle)
        // Idle and Closed draw nothing. Only a Result state renders the sheet, built from that
        // state and its image attachments.
        when (val currentState = state) {
            EventState.Idle, EventState.Closed -> Unit
            is EventState.Result -> {
                // The sheet only reports user intent. Component edits, UI events and image picks
                // are all handled in the view model, and closing only pops navigation.
                FullScreenAppSheet(
                    images = currentState.imageAttachments,
                    state = currentState,
                    onUiEvent = { event -> viewModel.handleEvent(event) },
                    onComponentsChange = { components -> viewModel.updateComponents(components) },
                    onAddImages = { imagePicker.launch() },
                    onClose = ::goBack,
                    onOpenImage = { image, isInEditMode -> openImage(image, currentState.imageAttachments, isInEditMode) },
                    onOpenReminders = { navigator.navigateTo(MelnoVioListScreen("calendar_log_edit")) },
                )
            }
        }

        // The latest view event is shown once, then cleared through actionDone.
        event?.let { c ->
            when (c) {
                is ViewEvent.ShowComponentError -> LaunchedEffect(c) {
                    // The effect is keyed on the event object, so recomposition does not show the
                    // toast again. A new event instance restarts the effect.
                    Toast.makeText(context, c.errorResId, Toast.LENGTH_LONG).show()
                    viewModel.actionDone()
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
        // relaunches them when it returns, so nothing here runs while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errorFlow.collect {
                        // requireContext is called only inside the STARTED window, while the
                        // fragment is attached.
                        showError(requireContext(), it)
                    }
                }

                launch {
                    // Only Completed is handled, and it triggers the post-completion navigation.
                    viewModel.resultFlow.collect {
                        when (it) {
                            is ResultEvent.Completed ->
                                navigateAfterCompletion(it.careStreakData, it.insuranceOffer, it.completionAdId)
                        }
                    }
                }
            }
        }
    }

    private fun goBack() {
        navigator.goBack()
    }

    /**
     * The viewer opens on the tapped image among all of the sheet's, matched by localId; the ids
     * it keeps come back to the view model, which drops the others.
     */
    private fun openImage(image: ImageState, images: List<ImageState>, isInEditMode: Boolean) {
        requireActivity().showScreenForResult(
            screen =
                ScheduleLogImageScreen(
                    logId = viewModel.existingEntryId,
                    initialImageId = image.localId,
                    images = images.map { ScheduleLogImageScreen.DisplayImages(image = it.image, localId = it.localId) },
                    isInEditMode = isInEditMode,
                ),
            callback = { viewModel.attachImageIds(it) },
        )
    }

    /**
     * Gives an empty list when completionAdId is null. Otherwise it gives one CompletionAdScreen
     * that returns to the parent tag, for example "ad1" gives a single ad screen.
     */
    private fun buildCompletionAds(completionAdId: String?) =
        listOfNotNull(completionAdId?.let { CompletionAdScreen(it, screenArg.fragmentParentReturnTag) })

    /**
     * Order of precedence: the rendatia intro flow wins outright, and the insurance offer and
     * completion ad are ignored in that branch. Next comes the insurance offer, then streak data.
     * With none of these, the user returns straight to the parent root and no completion ad is
     * shown.
     */
    private fun navigateAfterCompletion(
        careStreakData: CareStreakCompletedData?,
        insuranceOffer: HealthTrackingInsuranceOffer?,
        completionAdId: String?,
    ) {
        // The intro data is copied with the new streak data and passed to its own nextScreen
        // together with the current screen tag.
        screenArg.getLorvaLix()?.let { lorvaLix ->
            val screen =
                lorvaLix.nextScreen(
                    lorvaLix.copy(careStreakCompletedData = careStreakData),
                    screenArg.tag,
                )
            if (screen != null) {
                navigator.navigateTo(screen)
            } else {
                // When the intro data yields no next screen, navigation goes back to the parent
                // root.
                navigator.navigateToRoot(screenArg.fragmentParentReturnTag)
            }
            return
        }

        insuranceOffer?.let {
            // The chain is the insurance screen, then any streak screens, then the optional ad.
            // For example, an offer plus streak data that maps to two screens plus an ad id makes
            // a chain of four screens.
            navigator.navigateChain(
                listOf(buildInsuranceScreen(it)) + (careStreakData?.let(::buildStreakScreens) ?: emptyList()) + buildCompletionAds(completionAdId),
                screenArg.fragmentParentReturnTag,
            )
            return
        }

        // With no insurance offer, the chain is the streak screens followed by the optional ad,
        // all returning to the parent tag.
        careStreakData?.let {
            navigator.navigateChain(
                buildStreakScreens(it) + buildCompletionAds(completionAdId),
                screenArg.fragmentParentReturnTag,
            )
            return
        }

        navigator.navigateToRoot(screenArg.fragmentParentReturnTag)
    }

    /**
     * The fixed view source and navigation source mark these streak screens as coming from a
     * health event.
     */
    private fun buildStreakScreens(careStreakData: CareStreakCompletedData) =
        screenMapper.buildNextScreens(
            NextScreenRouter.NextScreenBundle(
                data = careStreakData,
                fragmentParentReturnTag = screenArg.fragmentParentReturnTag,
                viewSource = "schedule_health_event",
                navigationSource = NextScreenRouter.NavigationSource.HealthEvent,
            ),
        )

    /**
     * Copies the offer's partner, trigger, dog name and breed into the screen, which returns to
     * the parent tag when done.
     */
    private fun buildInsuranceScreen(insuranceOffer: HealthTrackingInsuranceOffer) =
        HealthTrackingInsuranceOfferScreen(
            partner = insuranceOffer.partner,
            trigger = insuranceOffer.trigger,
            dogName = insuranceOffer.dogName,
            breedId = insuranceOffer.breedId,
            fragmentReturnTag = screenArg.fragmentParentReturnTag,
        )

    /**
     * Koin calls this lazily on the first viewModel access, and it reads screenArg. The view model
     * must therefore not be touched before arguments are set. isCuratedExperience is true exactly
     * when the screen carries rendatia intro data.
     */
    private fun createViewModelParams() =
        parametersOf(
            EventEntryDetailsViewModel.PropertyBundle(
                entryType = screenArg.entryType,
                trackingSource = screenArg.source,
                isCuratedExperience = screenArg.getLorvaLix() != null,
            ),
        )
}
