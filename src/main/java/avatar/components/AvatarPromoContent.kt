/*
 * Builds the avatar share screen in Compose. A scaffold holds a top bar, a scrolling column of
 * header text, either one large avatar or a two-column selection grid, and an info card, with a
 * save/share button bar drawn over the bottom of the content. All screen data comes in through the
 * ShareScreenModel and every user action goes out as an ImageAction through onEvent, so the only
 * local state is the scroll position and the measured bar height. The bar reports its pixel height
 * after layout, and that value sizes a spacer at the end of the column so the last content can
 * scroll clear of the bar.
 */
package avatar.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.DogoSpacer
import app.dogo.com.dogo_android.compose.IconContent
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.bold
import app.dogo.com.dogo_android.compose.dogoIconButton
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBar
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBarDefaults
import app.dogo.com.dogo_android.compose.toolbars.bottomBarSurface
import app.dogo.resources.R
import app.ui.sizes.dimens
import avatar.AvatarImageData
import app.share.ShareScreenState.Result as ShareScreenModel
import app.share.ImageAction

/**
 * Error tile for a grid item whose image failed to load. It shows the placeholder drawable cropped
 * to fill the space, with the error text centred over it. Clipping the outer Box keeps the image
 * inside the corners of the large shape.
 */
@Composable
fun AvatarErrorContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(MaterialTheme.shapes.large)
    ) {
        Image(
            painter = painterResource(R.drawable.avatar_placeholder),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(R.string.avatar_error),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = MaterialTheme.dimens.contentPadding),
            color = AppColors.ErrorText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Stateless screen body that renders uiState and forwards each user action through onEvent. The
 * opt-in covers the experimental Material 3 API used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarPromoContent(
    uiState: ShareScreenModel,
    onEvent: (ImageAction) -> Unit
) {
    // This one scroll state drives the column's verticalScroll and is also passed to the top bar
    // and the bottom bar, so both can react to the scroll position.
    val scrollState = rememberScrollState()
    // Measured height of the bottom button bar, reserved below the scrollable content
    var buttonSurfaceHeight by remember { mutableIntStateOf(0) }

    // The Scaffold supplies paddingValues for its top bar, and the inner Box applies them so the
    // content starts below the toolbar.
    Scaffold(
        topBar = {
            DogoTopBar(
                title = uiState.toolbarTitle,
                scrollState = scrollState,
                navigationIcon = {
                    DogoTopBarDefaults.BackButton(onPopBackStack = { onEvent(ImageAction.ImageDeleted) })
                }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Only this column scrolls. ButtonSurface is a later sibling in the same Box, so it is
            // drawn on top of the column's bottom edge and does not scroll with it.
            Column(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimens.screenPadding)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DogoSpacer(height = MaterialTheme.dimens.spaceSmall)
                Text(
                    text = uiState.header,
                    color = AppColors.PrimaryText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium.bold()
                )
                DogoSpacer(height = MaterialTheme.dimens.spaceMedium)
                Text(
                    text = uiState.subheader,
                    color = AppColors.PrimaryText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                DogoSpacer(height = MaterialTheme.dimens.spaceLarge)

                // With a single image there is nothing to choose between, so the first image is
                // shown as a fixed 336dp-tall cell. first() throws NoSuchElementException on an
                // empty list, so hasSingleImage must only be true when images holds at least one
                // entry.
                if (uiState.hasSingleImage) {
                    val image = uiState.images.first()
                    // With selected and showCheck both false, the cell draws the unselected border
                    // and no check mark. A load failure is reported with the image id, and this
                    // branch keeps showing the cell rather than an error tile.
                    AvatarSelectionCell(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(336.dp),
                        imageUrl = image.imageUrl,
                        selected = false,
                        showCheck = false,
                        onError = { onEvent(ImageAction.ImageLoadFailed(image.id)) }
                    )
                } else {
                    // Selection and error state are read from the uiState sets, and taps and load
                    // failures are only reported by id. A tapped avatar appears selected only
                    // after the caller adds its id to selectedImageIds and recomposes this screen.
                    AvatarSelectionGrid(
                        items = uiState.images,
                        selectedIds = uiState.selectedImageIds,
                        errorIds = uiState.errorImageIds,
                        onAvatarClick = { id -> onEvent(ImageAction.AvatarToggled(id)) },
                        onImageError = { id -> onEvent(ImageAction.ImageLoadFailed(id)) }
                    )
                }

                DogoSpacer(height = MaterialTheme.dimens.contentPadding)
                // Info card below the images, inset by spaceMedium on each side inside the already
                // padded column.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.dimens.spaceMedium),
                    shape = MaterialTheme.shapes.large,
                    color = AppColors.CardBackground
                ) {
                    Column(
                        modifier = Modifier.padding(MaterialTheme.dimens.spaceSmall),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = uiState.bottomPanelHeader,
                            color = AppColors.CardText,
                            textAlign = TextAlign.Center,
                            style = AppTextStyles.Title.bold()
                        )
                        DogoSpacer(height = MaterialTheme.dimens.spaceMedium)
                        Text(
                            text = uiState.bottomPanelSubheader,
                            color = AppColors.CardText,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                // Converts the bar's measured height from pixels to dp. For example, 168 px at
                // density 2.0 gives 84 dp. The Int is divided by a Float, so no fraction is lost.
                // Before the first layout the height is 0 and the spacer is empty; once
                // onGloballyPositioned stores the real height, recomposition adds the room.
                DogoSpacer(height = (buttonSurfaceHeight / LocalDensity.current.density).dp)
            }

            // onGloballyPositioned writes the bar's size in pixels into buttonSurfaceHeight after
            // layout, which is what the spacer at the end of the column reads. Share taps are sent
            // as ImageSelectionCleared and save taps as ImagesSaved.
            ButtonSurface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned { coordinates ->
                        buttonSurfaceHeight = coordinates.size.height
                    },
                scrollState = scrollState,
                uiState = uiState,
                onShare = { onEvent(ImageAction.ImageSelectionCleared) },
                onSave = { onEvent(ImageAction.ImagesSaved) }
            )
        }
    }
}

/**
 * One avatar tile: the image is clipped to the large shape with a border whose colour marks
 * selection. When showCheck is true, an indicator sits in the top-end corner: the check drawable
 * when selected, or an empty outlined circle otherwise.
 */
@Composable
fun AvatarSelectionCell(
    modifier: Modifier = Modifier,
    imageUrl: String,
    selected: Boolean,
    showCheck: Boolean = true,
    onError: () -> Unit
) {
    // Indigo border marks a selected tile and lavender an unselected one, so the border shows
    // selection even when showCheck is false.
    val borderColor =
        if (selected) AppColors.Indigo else AppColors.Lavender
    val borderWidth = MaterialTheme.dimens.borderWidth
    val shape = MaterialTheme.shapes.large
    val checkSize = MaterialTheme.dimens.iconSize
    Box(
        modifier = modifier
            .clip(shape)
            .border(borderWidth, borderColor, shape)
    ) {
        // The placeholder drawable stands in while the image loads. Load errors go only to the
        // caller's onError; this cell has no error state of its own.
        SimpleAsyncImageLoader(
            imageUrl = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            placeholder = R.drawable.avatar_placeholder,
            onError = { onError() }
        )
        if (showCheck) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(MaterialTheme.dimens.spaceSmall)
            ) {
                if (selected) {
                    Image(
                        painter = painterResource(R.drawable.ic_check_selected),
                        contentDescription = null,
                        modifier = Modifier.size(checkSize)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(checkSize)
                            .clip(CircleShape)
                            .border(MaterialTheme.dimens.borderThin, AppColors.CheckBorder, CircleShape)
                    )
                }
            }
        }
    }
}

/**
 * Lays the avatars out in two columns of square tiles separated by spaceMedium. Each item's
 * selected and error flags are looked up by id in the given sets.
 */
@Composable
fun AvatarSelectionGrid(
    modifier: Modifier = Modifier,
    items: List<AvatarImageData>,
    selectedIds: Set<String>,
    errorIds: Set<String>,
    onAvatarClick: (String) -> Unit,
    onImageError: (String) -> Unit
) {
    VerticalGrid(
        modifier = modifier,
        columns = 2,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spaceMedium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spaceMedium),
        items = items
    ) { item ->
        val isSelected = selectedIds.contains(item.id)
        // An id found in errorIds switches the tile to AvatarErrorContent and blocks its tap, even
        // if the same id is also in selectedIds.
        val isError = errorIds.contains(item.id)
        // aspectRatio(1f) makes each tile as tall as the width its grid column gives it, so the
        // tiles are square.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clickable {
                    // The whole tile is clickable, but errored tiles drop the tap, so a failed
                    // image can never be toggled into the selection.
                    if (!isError) {
                        onAvatarClick(item.id)
                    }
                }
        ) {
            if (isError) {
                AvatarErrorContent()
            } else {
                AvatarSelectionCell(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = item.imageUrl,
                    selected = isSelected,
                    onError = { onImageError(item.id) }
                )
            }
        }
    }
}

/**
 * Bottom bar with a top divider over a row of two buttons, wrapped by bottomBarSurface, which also
 * receives the scroll state. The function is an expression body that returns whatever
 * bottomBarSurface returns. Each button's enabled and loading flags come straight from uiState.
 */
@Composable
fun ButtonSurface(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    uiState: ShareScreenModel,
    onShare: () -> Unit,
    onSave: () -> Unit
) = bottomBarSurface(
        scrollState = scrollState,
        modifier = modifier
    ) {
        Column {
            HorizontalDivider(
                thickness = MaterialTheme.dimens.borderWidth,
                color = AppColors.Divider
            )
            // Each button gets weight(1f), so the two split the row width equally after the
            // spaceMedium gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.dimens.contentPadding)
                    .padding(
                        top = MaterialTheme.dimens.screenPadding,
                        bottom = MaterialTheme.dimens.bottomPadding
                    ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spaceMedium)
            ) {
                // Save uses the tertiary style and share the primary one. canSave and
                // isProcessingSave control this button independently of the share button.
                dogoIconButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.avatar_save),
                    icon = IconContent.LeadingIcon(painterResource(R.drawable.ic_save)),
                    onClick = onSave,
                    enabled = uiState.canSave,
                    loading = uiState.isProcessingSave,
                    style = ButtonStyle.TERTIARY
                )

                dogoIconButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.avatar_share),
                    icon = IconContent.LeadingIcon(painterResource(R.drawable.ic_share)),
                    onClick = onShare,
                    enabled = uiState.canShare,
                    loading = uiState.isProcessingShare,
                    style = ButtonStyle.PRIMARY
                )
            }
        }
    }

/**
 * Composes every item at once in plain Rows inside a Column, with no lazy loading, so it lays out
 * like any other child of the scrolling screen column. A columns value of 0 with a non-empty list
 * would divide by zero in the row count.
 */
@Composable
private fun <T> VerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    items: List<T>,
    content: @Composable (T) -> Unit
) {
    // Number of rows needed to hold all items, rounded up
    val rows = if (items.isEmpty()) 0 else (items.size - 1) / columns + 1
    Column(
        modifier,
        verticalArrangement = verticalArrangement
    ) {
        // The rounded-up count covers a partial last row. For example, 5 items in 2 columns gives
        // (5 - 1) / 2 + 1 = 3 rows, and an empty list gives 0 rows, so nothing is drawn.
        for (rowIndex in 0 until rows) {
            Row(horizontalArrangement = horizontalArrangement) {
                for (columnIndex in 0 until columns) {
                    // Items are placed row by row: with 2 columns, row 2, column 0 maps to index
                    // 4.
                    val itemIndex = rowIndex * columns + columnIndex
                    if (itemIndex < items.size) {
                        Box(
                            modifier = Modifier.weight(1f),
                        ) {
                            content(items[itemIndex])
                        }
                    } else {
                        // Empty slots in the last row get a weighted spacer. This keeps a lone
                        // final item at the same width as the items above instead of stretching
                        // across the row; with 5 items, row 2 holds item 4 and one spacer.
                        DogoSpacer(
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}
