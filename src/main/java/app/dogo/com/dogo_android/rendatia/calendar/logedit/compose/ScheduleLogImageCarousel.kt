/*
 * Shows a horizontal strip of schedule-log image attachments, with an optional add button, where
 * each image cell reflects its upload state. ScheduleLogImageCarousel lays out fixed-size cells in
 * a LazyRow and passes each ImageState to ImageItem. ImageItem crossfades between the display,
 * error and uploading variants. All three variants draw the picture through
 * ScheduleAttachmentImage, which loads a local URI or a remote URL with Coil and switches between
 * a spinner, the image and a plain placeholder as the load state changes.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.rippleClickable
import app.dogo.com.dogo_android.rendatia.calendar.logedit.domain.AttachmentImageSource
import coil3.request.crossfade
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes

@Composable
internal fun UploadErrorImageItem(cell: ImageState.UploadError) {
  // Box stacks its children in order, so the badge, drawn second, sits over the image.
  Box {
    ScheduleAttachmentImage(source = cell.image)
    // Error badge in the top end corner of the image
    Icon(
      painter = painterResource(DrawableRes.uploadError),
      contentDescription = null,
      modifier = Modifier
        .padding(8.dp)
        .size(16.dp)
        .align(Alignment.TopEnd),
      tint = colorResource(ColorRes.error),
    )
  }
}

@Composable
private fun AddImageButton(modifier: Modifier = Modifier, onAddImage: () -> Unit) {
  // One color serves the icon, the label and the border, so all three always match.
  val contentColor = colorResource(ColorRes.accent)
  Button(
    onClick = onAddImage,
    modifier = modifier,
    shape = RoundedCornerShape(12.dp),
    colors = ButtonDefaults.buttonColors(
      containerColor = colorResource(ColorRes.surface),
      contentColor = contentColor,
    ),
    border = BorderStroke(1.dp, contentColor),
  ) {
    Icon(
      imageVector = Icons.Default.Photo,
      contentDescription = null,
    )
    Spacer(Modifier.height(2.dp))
    // The label is 8 sp on a single line and is clipped rather than ellipsized, so any text that
    // does not fit is cut off at the button edge.
    Text(
      text = "Add image",
      fontSize = 8.sp,
      textAlign = TextAlign.Center,
      maxLines = 1,
      overflow = TextOverflow.Clip,
    )
  }
}

@Composable
internal fun DisplayImageItem(display: ImageState.Display) {
  ScheduleAttachmentImage(display.image)
}

@Composable
private fun ImageItem(
  modifier: Modifier = Modifier,
  item: ImageState,
  onImageSelect: (ImageState) -> Unit
) {
  // The rounded clip comes after the caller's size and end padding, so the corners round the image
  // area and not the gap between cells. Crossfade compares the whole item, so any change of state
  // (for example from uploading to display) fades between the two renderings, and the when chooses
  // the composable for each state taking part.
  Box(
    modifier = modifier
      .rippleClickable { onImageSelect(item) }
      .clip(RoundedCornerShape(12.dp)),
  ) {
    // Main content animation
    Crossfade(
      targetState = item,
      label = "image_fade"
    ) { localCell ->
      when (localCell) {
        is ImageState.Display -> DisplayImageItem(localCell)
        is ImageState.UploadError -> UploadErrorImageItem(localCell)
        is ImageState.UpLoading -> LoadingImageItem(localCell)
      }
    }
  }
}

@Composable
internal fun LoadingImageItem(upLoading: ImageState.UpLoading) {
  val geminiColor = colorResource(ColorRes.placeholder)

  val infiniteTransition = rememberInfiniteTransition(label = "loading_animation")
  // Alpha moves linearly from 0.5 to 0.7 over 750 ms and then back again, because of Reverse. A
  // full pulse therefore takes 1.5 s and repeats for as long as the cell is composed.
  val animatedColor by infiniteTransition.animateColor(
    initialValue = geminiColor.copy(alpha = 0.5f),
    targetValue = geminiColor.copy(alpha = 0.7f),
    animationSpec = infiniteRepeatable(
      animation = tween(durationMillis = 750, easing = LinearEasing),
      repeatMode = RepeatMode.Reverse
    ),
    label = "color_animation"
  )

  Box(
    modifier = Modifier.fillMaxSize(),
  ) {
    ScheduleAttachmentImage(upLoading.image)
    // This overlay comes after the image and fills the whole cell, so the picture stays visible
    // but tinted by the pulsing color while the upload runs.
    Box(
      modifier = Modifier.Companion
        .fillMaxSize()
        .background(animatedColor)
    )
  }
}

@Composable
fun ScheduleAttachmentImage(source: AttachmentImageSource, contentScale: ContentScale = ContentScale.Crop) {
  // This is used as an expression with no else branch, so a new AttachmentImageSource subtype must be
  // handled here before it compiles.
  val imageUri = when (source) {
    is AttachmentImageSource.Local -> source.uri
    is AttachmentImageSource.Remote -> source.url
  }

  // The painter is remembered across recompositions. The same contentScale goes to both the
  // painter and the Image drawn below, so the loaded bitmap is laid out the same way in both.
  val painter =
    coil3.compose.rememberAsyncImagePainter(model = coil3.request.ImageRequest.Builder(LocalContext.current).data(imageUri).crossfade(true).scale(coil3.size.Scale.FIT).build(), contentScale = contentScale)
  // Collecting the painter's state flow makes this composable recompose on every load transition,
  // which drives the when below.
  val state = painter.state.collectAsState().value
  // Loading shows a centered 24 dp spinner on the placeholder color. Success draws the painter.
  // Error and Empty both leave only the placeholder background.
  when (state) {
    is coil3.compose.AsyncImagePainter.State.Loading -> {
      Box(
        modifier = Modifier.Companion.fillMaxSize().background(colorResource(ColorRes.placeholder)),
      ) {
        CircularProgressIndicator(
          modifier = Modifier.Companion.size(24.dp).align(Alignment.Companion.Center),
          color = colorResource(ColorRes.accent)
        )
      }
    }

    is coil3.compose.AsyncImagePainter.State.Success -> {
      androidx.compose.foundation.Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.Companion.fillMaxSize(),
        contentScale = contentScale
      )
    }

    is coil3.compose.AsyncImagePainter.State.Error,
    is coil3.compose.AsyncImagePainter.State.Empty,
        -> {
      Box(
        modifier = Modifier.Companion.fillMaxSize().background(colorResource(ColorRes.placeholder))
      )
    }
  }
}

@Composable
fun ScheduleLogImageCarousel(
  modifier: Modifier = Modifier,
  items: List<ImageState>,
  startSpacing: Dp,
  showAddButton: Boolean,
  onImageSelect: (ImageState) -> Unit,
  onAddImage: () -> Unit
) {
  // Each cell's end padding comes out of its 105 dp width, so an image is drawn 101 by 70 dp and
  // the 4 dp gap sits inside the cell.
  val cellSize = DpSize(105.dp, 70.dp)
  val itemSpacing = 4.dp

  LazyRow(
    modifier = modifier
      .fillMaxWidth(),
    reverseLayout = false
  ) {
    item {
      // Width is set before padding, so this spacer takes exactly startSpacing and the end padding
      // falls inside that width.
      Spacer(modifier = Modifier.width(startSpacing).padding(end = itemSpacing))
    }

    // When shown, the add button is always the first cell, before any image.
    if (showAddButton) {
      item {
        AddImageButton(
          modifier = Modifier.size(cellSize).padding(end = itemSpacing),
          onAddImage = onAddImage
        )
      }
    }

    // Items are keyed by localId, so a cell keeps its remembered state when the list shifts.
    // Compose requires these keys to be unique within the row and fails on duplicates.
    items(
      items.size,
      key = { index -> items[index].localId }) { index ->
      val imageCell = items[index]
      // The transition state is remembered per key and starts hidden with a target of visible. A
      // cell therefore fades in over 500 ms the first time it is composed, and cells that stay in
      // the list do not fade again.
      AnimatedVisibility(
        visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
        // Enter: fade in
        enter = fadeIn(
          animationSpec = tween(durationMillis = 500)
        ),
        // Exit: fade out
        exit = fadeOut(
          animationSpec = tween(durationMillis = 500)
        )
      ) {
        ImageItem(
          modifier = Modifier
            .size(cellSize)
            .padding(end = itemSpacing),
          item = imageCell,
          onImageSelect = onImageSelect,
        )
      }
    }
    // A trailing spacer of the same startSpacing lets the last cell scroll in from the end edge by
    // the same margin that precedes the first cell.
    item {
      Spacer(modifier = Modifier.width(startSpacing))
    }
  }
}
