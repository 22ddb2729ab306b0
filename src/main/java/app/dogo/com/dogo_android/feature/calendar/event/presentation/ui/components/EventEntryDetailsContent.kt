/*
 * Builds the event entry detail screen: a scaffold whose top bar, scrollable list of layout
 * components and bottom action buttons all read one LogEditState.LogEditResult and report user
 * actions through one onEvent callback. Each component in the list is drawn by a fresh
 * EntryItemRenderer, and the button section sits over the bottom of the list inside a Box. Scroll
 * position is used in two ways. The list's first visible index is copied into a separate
 * ScrollState for the top bar, while the button section derives its shadow strength from the
 * LazyListState directly. getDistanceUnitString maps a distance unit to its localized name for the
 * renderer.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoTextButton
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.scrollOffset
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarTopBar
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import components.ComponentEntry
import components.LogEditEvent
import components.LogEditState
import model.Distance
import app.dogo.resources.ResourceIds2
import theme.dimensions

/**
 * Holds no state apart from the two remembered scroll states. All data comes from uiState, and
 * every button, top-bar action and input ends as a LogEditEvent passed to onEvent.
 */
@Composable
fun EventEntryDetailContent(
    imageAttachments: List<ImageState>,
    uiState: LogEditState.LogEditResult,
    onEvent: (LogEditEvent) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    // Not attached to any scrollable layout. It only mirrors the list's first visible item index
    // so that CalendarTopBar, which takes a ScrollState, can react to list scrolling.
    val scrollState = rememberScrollState()

    val isEditable = uiState.isEditable

    // The top bar reacts to scrollState, so it follows the list's first visible item
    LaunchedEffect(lazyListState, scrollState) {
        // snapshotFlow emits whenever the index changes: scrolling until item 2 is first sends 2,
        // and the collector moves scrollState to 2. The effect is keyed on both remembered states,
        // so it starts once and is cancelled when this composable leaves composition.
        snapshotFlow { lazyListState.firstVisibleItemIndex }
            .collect(ScrollStateCollector(scrollState))
    }

    // The test tag ends with the entry type's class simple name, so an ExistingEntry gives
    // screen_event_entry_ExistingEntry. A null titleRes gives an empty title.
    Scaffold(
        modifier = Modifier.testTag("screen_event_entry_" + uiState.entryType::class.simpleName),
        topBar = {
            CalendarTopBar(
                title = uiState.titleRes?.let { stringResource(it) } ?: "",
                showBackButton = true,
                scrollState = scrollState,
                isActionVisible = uiState.isEditActionVisible,
                onActionClick = { onEvent(LogEditEvent.EditClicked) },
                onBackClick = { onEvent(LogEditEvent.ScreenClosed) }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Scaffold padding is applied before the background, so the butter color starts below
            // the top bar. The bottom content padding adds listBottomPadding to the scaffold's
            // bottom inset, giving the last items room to scroll up past the button section drawn
            // over the list.
            LazyColumn(
                modifier = Modifier
                    .padding(padding)
                    .background(AppColors.butter)
                    .padding(horizontal = MaterialTheme.dimensions.screenPadding)
                    .fillMaxWidth(),
                state = lazyListState,
                contentPadding = PaddingValues(
                    bottom = MaterialTheme.dimensions.listBottomPadding + padding.calculateBottomPadding()
                ),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each component becomes its own lazy item with no key, so items are matched by
                // position. A renderer is built inside the item lambda and gets the same
                // isEditable, onEvent and attachments as every other item.
                for (component in uiState.layoutComponents) {
                    item {
                        EntryItemRenderer(
                            entry = component,
                            isEditable = isEditable,
                            onEvent,
                            imageAttachments
                        ).renderItem()
                    }
                }
            }
            // Declared after the list inside the Box, so it draws on top of the list's lower part.
            // It gets the LazyListState rather than the mirrored ScrollState to drive its shadow.
            EventEntryButtonSection(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding(),
                entryType = uiState.entryType,
                isEditing = uiState.isEditing,
                isSaveEnabled = uiState.isSaveEnabled,
                isLoading = uiState.isLoading,
                isDeleteLoading = uiState.isDeleteLoading,
                scrollState = lazyListState,
                onSave = { onEvent(LogEditEvent.SaveClicked) },
                onCreate = { onEvent(LogEditEvent.CreateClicked) },
                onComplete = { onEvent(LogEditEvent.CompleteClicked) },
                onDelete = { onEvent(LogEditEvent.DeleteClicked) }
            )
        }
    }
}


/**
 * Chooses the actions that apply to the entry type: save or complete plus delete for an existing
 * entry, and a single create button for the new, marker and skip types. It also draws a top shadow
 * whose strength follows the list's scroll.
 */
@Composable
fun EventEntryButtonSection(
    modifier: Modifier = Modifier,
    entryType: ComponentEntry,
    isEditing: Boolean,
    isSaveEnabled: Boolean,
    isLoading: Boolean = false,
    isDeleteLoading: Boolean = false,
    scrollState: LazyListState,
    onSave: () -> Unit,
    onCreate: () -> Unit,
    onComplete: () -> Unit,
    onDelete: () -> Unit
) {
    // derivedStateOf triggers recomposition only when scrollOffset's result changes, not on every
    // scroll frame. remember is keyed on the list state, so a new state rebuilds it.
    val shadowOffset by remember(scrollState) { derivedStateOf { scrollOffset(scrollState) } }
    // The shadow's alpha is the ratio of that offset to screenPadding: an offset of 8 against a
    // screenPadding of 16 gives 0.5.
    val shadowColors = listOf(
        Color.Transparent,
        AppColors.shadow.copy(alpha = shadowOffset / MaterialTheme.dimensions.screenPadding)
    )
    // Gradient positions are in pixels, so the shadow height is converted from dp using the
    // current density.
    val shadowHeightPx = with(LocalDensity.current) { MaterialTheme.dimensions.shadowHeight.toPx() }

    // The gradient runs from transparent at the top to the shadow color at shadowHeightPx, and
    // Clamp holds the end color beyond that point. Because the top padding comes after the
    // background, the Surface's own butter fill starts below it, and only that top shadowPadding
    // strip shows the gradient.
    Surface(
        modifier = modifier
            .background(Brush.verticalGradient(shadowColors, endY = shadowHeightPx, tileMode = TileMode.Clamp))
            .padding(top = MaterialTheme.dimensions.shadowPadding),
        color = AppColors.butter
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.sectionSpacing))
            // Existing entries get at most one primary button: save while editing, otherwise
            // complete if the entry is completable, otherwise none. Delete is shown in every case.
            when (entryType) {
                is ComponentEntry.ExistingEntry -> {
                    // if editing, we show save button
                    if (isEditing) {
                        SimpleYellowButton(
                            modifier = Modifier
                                .padding(horizontal = MaterialTheme.dimensions.screenPadding)
                                .fillMaxWidth(),
                            text = stringResource(ResourceIds2.saveText),
                            isLoading = isLoading,
                            enabled = isSaveEnabled,
                            onClick = { onSave() },
                        )

                        Spacer(modifier = Modifier.height(MaterialTheme.dimensions.buttonSpacing))
                    } else if (entryType.isCompletable) { // other than editing, we can show complete
                        // Complete is always enabled but shares the isLoading flag with the save
                        // button.
                        SimpleYellowButton(
                            modifier = Modifier
                                .padding(horizontal = MaterialTheme.dimensions.screenPadding)
                                .fillMaxWidth(),
                            text = stringResource(ResourceIds2.completeText),
                            isLoading = isLoading,
                            enabled = true,
                            onClick = { onComplete() },
                        )

                        Spacer(modifier = Modifier.height(MaterialTheme.dimensions.buttonSpacing))
                    }

                    // Delete has its own loading flag, isDeleteLoading, so its progress shows
                    // independently of the primary button.
                    DogoTextButton(
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.dimensions.screenPadding)
                            .fillMaxWidth(),
                        isLoading = isDeleteLoading,
                        textColor = AppColors.destructive,
                        text = stringResource(ResourceIds2.deleteText),
                        onClick = { onDelete() }
                    )
                }

                // if in create mode, we show Create button.
                is ComponentEntry.NewEntry,
                is ComponentEntry.NewRendatiaEntry,
                is ComponentEntry.NewRecurringReminderEntry,
                ComponentEntry.MarkerEntry,
                ComponentEntry.SkipEntry -> {
                    // Creation types reuse the save label but call onCreate, and they are gated by
                    // the same isSaveEnabled flag as saving.
                    SimpleYellowButton(
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.dimensions.screenPadding)
                            .fillMaxWidth(),
                        text = stringResource(ResourceIds2.saveText),
                        isLoading = isLoading,
                        enabled = isSaveEnabled,
                        onClick = { onCreate() },
                    )

                    Spacer(modifier = Modifier.height(MaterialTheme.dimensions.buttonSpacing))
                }
            }
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.screenPadding))
        }
    }
}

/**
 * Because the when is a returned expression over the enum, adding a DistanceUnit value will not
 * compile until it gets a branch here. The function is composable because stringResource reads the
 * current resources.
 */
@Composable
fun getDistanceUnitString(unit: Distance.DistanceUnit): String {
    return when (unit) {
        Distance.DistanceUnit.MILES -> stringResource(ResourceIds2.milesText)
        Distance.DistanceUnit.KILOMETERS -> stringResource(ResourceIds2.kilometersText)
    }
}
