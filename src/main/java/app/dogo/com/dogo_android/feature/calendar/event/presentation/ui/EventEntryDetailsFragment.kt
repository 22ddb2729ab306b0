package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.dogo.com.dogo_android.core.utils.NumericValue
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdScreen
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.DatePickerDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.DistancePickerDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.DurationPickerDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.OptionPickerDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.TimePickerDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.ValueInputDialog
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components.FullScreenAppSheet
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.HealthTrackingInsuranceOfferScreen
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageScreen
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListScreen
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.util.extensionfunction.showImageFragment
import app.dogo.com.dogo_android.util.helpers.PermissionRequester
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate

import base.ComposeFragment

import eventdetails.NavigationEvent
import eventdetails.PickerDialog
import eventdetails.UiEvent

import insurance.InsuranceOffer

import imagepicker.ActivityResultHost
import imagepicker.MultiImagePicker

import app.resources.ResourceIds

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Full-screen editor for a calendar event entry. It renders view model state in Compose and turns
 * one-off navigation results into fragment navigation.
 */
class EventEntryDetailsFragment :
    ComposeFragment(),
    ActivityResultHost {
    override val displayInFullScreen = true

    private val viewModel: EventEntryDetailsViewModel by viewModel(
        parameters = { createViewModelParams() },
    )

    private val navigator: FragmentNavigator by ScreenNavigatorDelegate()
    private val screenMapper = NextScreenRouter()
    /**
     * Created together with the fragment. Picked URIs are forwarded to the view model as a single
     * ImagesSelected event.
     */
    private val imagePicker: MultiImagePicker =
        MultiImagePicker(this) { uris ->
            viewModel.handleEvent(UiEvent.ImagesSelected(uris))
        }
    private val permissionRequester: PermissionRequester = PermissionRequester()

    private val screenArg: EventEntryDetailsScreen
        get() {
            val screen =
                arguments?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable("SCREEN_KEY", EventEntryDetailsScreen::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("SCREEN_KEY") as? EventEntryDetailsScreen
                    }
                }
            // Throws when the fragment has no arguments or "SCREEN_KEY" holds no
            // EventEntryDetailsScreen, so every screen must be created with that bundle entry. The
            // getter re-reads the bundle on each access.
            return screen!!
        }

    @Composable
    override fun ScreenContent() {
        val event by viewModel.eventsFlow.collectAsState(initial = null)
        val context = LocalContext.current
        val state by viewModel.stateFlow.collectAsState(initial = EventState.Idle)
        when (val currentState = state) {
            // Only a Result state renders the sheet. Idle and Closed draw nothing behind any
            // dialog.
            EventState.Idle, EventState.Closed -> Unit
            is EventState.Result -> {
                FullScreenAppSheet(
                    images = currentState.imageAttachments,
                    state = currentState,
                    onUiEvent = { event -> viewModel.handleEvent(event) },
                )
            }
        }

        // At most one picker or message is shown at a time, driven by the latest value of
        // eventsFlow. Every dialog's dismiss is routed back to the view model.
        event?.let { c ->
            when (c) {
                is PickerDialog.DatePicker -> {
                    DatePickerDialog(
                        dateTime = c.dateTime,
                        onDateTimePick = { dateTime ->
                            viewModel.handleEvent(UiEvent.DateTimePicked(dateTime.withTime(c.dateTime.time), c.entryId, c.fieldId))
                        },
                        onDismiss = { viewModel.dismissDialog() },
                    )
                }

                is PickerDialog.TimePicker -> {
                    TimePickerDialog(
                        time = c.dateTime.time,
                        onTimePick = { time ->
                            viewModel.handleEvent(UiEvent.DateTimePicked(c.dateTime.withTime(time), c.entryId, c.fieldId))
                        },
                        onDismiss = { viewModel.dismissDialog() },
                    )
                }

                is PickerDialog.DurationPicker -> {
                    DurationPickerDialog(
                        duration = c.duration,
                        onDurationPick = { viewModel.handleEvent(UiEvent.DurationPicked(it, c.fieldId)) },
                        onDismiss = { viewModel.dismissDialog() },
                    )
                }

                is PickerDialog.DistancePicker -> {
                    DistancePickerDialog(
                        distance = c.distance,
                        onDistancePick = { distance -> viewModel.handleEvent(UiEvent.DistancePicked(distance, c.fieldId)) },
                        onDismiss = { viewModel.dismissDialog() },
                    )
                }

                is PickerDialog.SingleChoice -> {
                    OptionPickerDialog(
                        results = c.options,
                        selected = c.selected,
                        onPick = { result -> viewModel.handleEvent(UiEvent.ResultPicked(c.fieldId, result)) },
                        onDismiss = { viewModel.dismissDialog() },
                        title = {},
                    )
                }

                is PickerDialog.MultiChoice -> {
                    OptionPickerDialog(
                        results = c.options,
                        selected = c.selected,
                        onPick = { results -> viewModel.handleEvent(UiEvent.ResultsPicked(c.fieldId, results)) },
                        onDismiss = { viewModel.dismissDialog() },
                        title = {},
                    )
                }

                is PickerDialog.MeasurementInput -> {
                    ValueInputDialog(
                        value = NumericValue(c.measurement.value),
                        label = stringResource(id = c.measurement.unit.stringRes),
                        onConfirm = { result ->
                            viewModel.handleEvent(UiEvent.NoteSaved(c.fieldId, c.measurement.copy(value = result.value)))
                        },
                        onDismiss = { viewModel.dismissDialog() },
                    )
                }

                is PickerDialog.NumberInput -> {
                    ValueInputDialog(
                        value = NumericValue(c.value),
                        label = stringResource(id = ResourceIds.amountLabel),
                        onConfirm = { result -> viewModel.handleEvent(UiEvent.AmountPicked(c.fieldId, result.value)) },
                        onDismiss = { viewModel.dismissDialog() },
                    )
                }

                is PickerDialog.ListChoice -> {
                    OptionPickerDialog(
                        results = c.options,
                        selected = c.selected,
                        onPick = { results -> viewModel.handleEvent(UiEvent.ListPicked(c.fieldId, results, c.options)) },
                        onDismiss = { viewModel.dismissDialog() },
                        title = {},
                    )
                }

                is PickerDialog.Message -> {
                    val messageRes = c.messageRes
                    // A string resource takes precedence, and the plain message is used only when
                    // no resource id is given.
                    if (messageRes != null) {
                        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(context, c.message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns.
            // Events emitted while stopped are not handled here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own coroutine, because collect suspends indefinitely and
                // would otherwise starve the other flow.
                launch {
                    viewModel.errorFlow.collect {
                        showError(it)
                    }
                }

                launch {
                    viewModel.resultFlow.collect {
                        when (it) {
                            NavigationEvent.Finish -> goBack()
                            is NavigationEvent.Completed -> {
                                // For entry types that need a permission, navigation runs only
                                // inside the requester's callback rather than immediately.
                                if (screenArg.entryType.requiresPermission()) {
                                    permissionRequester.request(requireActivity()) {
                                        navigateAfterCompletion(it.careStreakData, it.insuranceOffer, it.completionAdId)
                                    }
                                } else {
                                    navigateAfterCompletion(it.careStreakData, it.insuranceOffer, it.completionAdId)
                                }
                            }
                            NavigationEvent.OpenReminders -> navigator.navigateTo(MelnoVioListScreen("calendar_log_edit"))
                            NavigationEvent.OpenImagePicker -> imagePicker.launch()
                            is NavigationEvent.ShowImages -> {
                                requireActivity().showImageFragment(
                                    ScheduleLogImageScreen(
                                        clickedId = it.clickedId,
                                        selectedImage = it.selectedImage.url,
                                        images = it.images.map { image -> ScheduleLogImageScreen.DisplayImages(image.id, image.url) },
                                        isEditMode = it.isEditMode,
                                    ),
                                ) { images -> viewModel.onImagesPicked(images) }
                            }
                            // The result flow can emit null, which carries no navigation.
                            null -> Unit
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
     * Yields an empty list when there is no ad id, so it can always be concatenated into a chain.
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
        insuranceOffer: InsuranceOffer?,
        completionAdId: String?,
    ) {
        screenArg.lorvaLix?.let { lorvaLix ->
            val screen =
                lorvaLix.nextScreen(
                    lorvaLix.copy(source = lorvaLix.source, careStreakData = careStreakData),
                    screenArg.tag,
                )
            // A null next screen means the intro flow is finished, so navigation unwinds to the
            // parent return tag.
            if (screen != null) {
                navigator.navigateTo(screen)
            } else {
                navigator.navigateToRoot(screenArg.fragmentParentReturnTag)
            }
            return
        }

        insuranceOffer?.let {
            navigator.navigateChain(
                listOf(buildInsuranceScreen(it)) + (careStreakData?.let(::buildStreakScreens) ?: emptyList()) + buildCompletionAds(completionAdId),
                screenArg.fragmentParentReturnTag,
            )
            return
        }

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
     * Streak screens return to the same parent tag as the rest of the completion chain and are
     * logged as a health event source.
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

    private fun buildInsuranceScreen(insuranceOffer: InsuranceOffer) =
        HealthTrackingInsuranceOfferScreen(
            insuranceName = insuranceOffer.insuranceName,
            insuranceCTAButton = insuranceOffer.insuranceCtaButton,
            headerTextColor = insuranceOffer.headerTextColor,
            headerBackgroundColor = insuranceOffer.headerBackgroundColor,
            returnFragmentTag = screenArg.fragmentParentReturnTag,
        )

    /**
     * Koin calls this lazily on the first viewModel access, and it reads screenArg. The view model
     * must therefore not be touched before arguments are set. attachToRendatia is true exactly when
     * the screen carries rendatia intro data.
     */
    private fun createViewModelParams() =
        parametersOf(
            EventEntryDetailsViewModel.PropertyBundle(
                entryType = screenArg.entryType,
                source = screenArg.source,
                attachToRendatia = screenArg.lorvaLix != null,
            ),
        )
}
