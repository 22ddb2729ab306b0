/*
 * Shows a full-screen viewer for a schedule log's images: a top bar with a page indicator, a
 * swipeable pager and a fading overlay with delete and cancel buttons. The top bar's edit icon
 * opens the overlay, and the delete button sends the id of the image on the current page to the
 * callback. The view model's deleteButtonState drives the button's loading state. A new success
 * hides the overlay and leaves the screen when no images remain. Every entry of images is cast to
 * ScheduleLogImage.Item, so any other subtype makes the cast throw.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.image.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.DogoButton
import app.dogo.com.dogo_android.compose.PagerIndicator
import app.dogo.com.dogo_android.compose.PagerIndicatorDefaults
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBar
import app.dogo.com.dogo_android.compose.toolbars.TopBarIcons
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ScheduleAttachmentImage
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImage
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageViewModel

import resources.R

import state.DataEvent

@Composable
fun ScheduleLogImageView(
    screenState: ScheduleLogImageViewModel.ScreenState,
    callback: ScheduleLogImageActions,
) {
    // Local UI state that starts hidden; only the edit icon sets it to true, and close, cancel and
    // a new delete success set it back to false.
    var isButtonOverlayVisible by remember { mutableStateOf(false) }
    // The page-count lambda reads images.size, so the pager follows the list as images are
    // removed.
    val pagerState = rememberPagerState(initialPage = screenState.findInitialImageIndex()) { screenState.images.size }
    // Keyed on deleteButtonState, so each new state object rebuilds this flag. It is passed to the
    // overlay as a State so the button reads its value there.
    val isLoading = remember(screenState.deleteButtonState) {
        mutableStateOf(screenState.deleteButtonState is DataEvent.Loading)
    }
    // Remembered without a key, so it keeps the previous run's success flag across recompositions.
    // This lets the effect below react only to a change from non-success to success.
    val isLastButtonStateSuccess = remember { mutableStateOf(screenState.deleteButtonState is DataEvent.Success) }

    // Hides the overlay when a button action newly succeeds and leaves the screen once no images remain.
    LaunchedEffect(screenState.deleteButtonState) {
        // Example: Loading is followed by Success, and the flag was false, so the overlay hides.
        // If a second, different Success object arrives, the flag is already true and nothing
        // happens.
        val isSuccess = screenState.deleteButtonState is DataEvent.Success
        if (isSuccess && !isLastButtonStateSuccess.value) {
            isButtonOverlayVisible = false
            // Deleting the only image leaves an empty list, so the screen closes. With images
            // left, the overlay hides and the pager stays.
            if (screenState.images.isEmpty()) {
                callback.goBack()
            }
        }
        // Updated after the check, so the next run compares against this state and not an older
        // one.
        isLastButtonStateSuccess.value = isSuccess
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.image_viewer_background))
    ) {
        Column {
            TopBar(
                isInEditMode = screenState.isInEditMode,
                totalImages = screenState.images.size,
                pagerState = pagerState,
                onEditClick = { isButtonOverlayVisible = true },
                onCloseClick = callback::goBack,
            )
            // Pages are keyed by image id, so a removed image drops its own page instead of
            // shifting content between positions.
            HorizontalPager(
                state = pagerState,
                pageSize = PageSize.Fill,
                pageSpacing = 8.dp,
                verticalAlignment = Alignment.CenterVertically,
                key = { index -> (screenState.images[index] as ScheduleLogImage.Item).id },
            ) { page ->
                ScheduleAttachmentImage(
                    (screenState.images[page] as ScheduleLogImage.Item).imagePath,
                    ContentScale.Fit,
                )
            }
        }
        AnimatedVisibility(
            visible = isButtonOverlayVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The delete lambda reads pagerState.currentPage when it is clicked, so it targets
            // whichever image is on screen at that moment.
            ButtonOverlay(
                isLoading = isLoading,
                onCloseClick = { isButtonOverlayVisible = false },
                onDeleteClick = {
                    callback.onDeleteImage(
                        (screenState.images[pagerState.currentPage] as ScheduleLogImage.Item).id
                    )
                },
            )
        }
    }
}

@Composable
private fun ButtonOverlay(
    isLoading: State<Boolean>,
    onCloseClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // Combined with indication = null below, a tap on the dimmed background closes the overlay
    // without showing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The overlay fills the screen above the pager. Taps on its background outside the buttons go
    // to onCloseClick through clickable.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.image_overlay_background))
            .pointerInput(Unit, EmptyPointerHandler)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onCloseClick,
            )
    ) {
        // The buttons are pinned to the bottom with 30dp vertical padding and 8dp between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 30.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // isLoading.value is read here, so only this button updates when the loading flag
            // changes.
            DogoButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.delete_image),
                onClick = { onDeleteClick() },
                isLoading = isLoading.value,
                buttonStyle = ButtonStyle.TERTIARY,
            )
            // Cancel uses the same close action as a tap on the background.
            DogoButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.cancel),
                onClick = onCloseClick,
                buttonStyle = ButtonStyle.TERTIARY,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    isInEditMode: Boolean,
    totalImages: Int,
    pagerState: PagerState,
    onEditClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The indicator is declared first, so the top bar is drawn over it inside this Box.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .background(colorResource(R.color.image_viewer_background))
    ) {
        // The 48dp side padding keeps the indicator between the close icon and the edit icon.
        PagerIndicator(
            modifier = Modifier
                .height(8.dp)
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 48.dp),
            pageCount = totalImages,
            pagerState = pagerState,
            colors = PagerIndicatorDefaults.colors(
                colorResource(R.color.image_viewer_content),
                colorResource(R.color.image_viewer_content_secondary),
            ),
        )
        val actionIconColor = colorResource(R.color.image_viewer_content)
        val containerColor = colorResource(R.color.image_viewer_top_bar)
        val titleColor = colorResource(R.color.image_viewer_top_bar)
        DogoTopBar(
            title = "",
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor,
                navigationIconContentColor = colorResource(R.color.image_viewer_content),
                titleContentColor = titleColor,
                actionIconContentColor = actionIconColor,
            ),
            actions = {
                if (isInEditMode) {
                    // Shown only in edit mode, so outside edit mode the overlay and delete cannot
                    // be reached.
                    IconButton(onClick = onEditClick) {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                    }
                }
            },
            navigationIcon = {
                TopBarIcons.CloseIcon(onCloseClick)
            },
        )
    }
}
