/*
 * Draws the summary screen shown for a trick, in either a plain mode or an exam mode chosen by
 * isExam. TorteTroSummaryScreenView reads the busy flag from UploadState and passes it, along with
 * all data and callbacks, down to SummaryContent. SummaryContent stacks the header, a weighted
 * middle area with the thumbnail and name, and a bottom action area. No state is kept in these
 * functions: every user action goes out through a callback, and the screen changes only when the
 * caller passes new arguments.
 */
package app.dogo.com.dogo_android.tortetro.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoButton
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import consent2.ExamConsentActionArea
import app.dogo.resources.DrawableRes
import resources.StringResources
import theme.dimensions

/**
 * Picks between two thumbnails of the same size and shape. Outside exams it shows the remote trick
 * image, which cannot be clicked. In exams it shows a tappable recording preview that calls
 * onPlayRecording.
 */
@Composable
private fun RecordingThumbnail(
    isExam: Boolean,
    trickImageUrl: String,
    thumbnail: ImageBitmap?,
    onPlayRecording: () -> Unit,
) {
    // The non-exam branch ignores thumbnail and onPlayRecording completely. Only trickImageUrl is
    // used there.
    if (!isExam) {
        SimpleAsyncImageLoader(
            modifier =
                Modifier
                    .size(MaterialTheme.dimensions.thumbnailSize)
                    .clip(RoundedCornerShape(50)),
            url = trickImageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            placeholder = DrawableRes.placeholderImage,
        )
        // Without this early return, a non-exam screen would also draw the exam preview box under
        // the trick image.
        return
    }

    // RoundedCornerShape(50) means 50 percent corners, so the square thumbnailSize area is clipped
    // to a circle. The clickable is applied after the clip, so the touch ripple stays inside the
    // circle.
    Box(
        modifier =
            Modifier
                .size(MaterialTheme.dimensions.thumbnailSize)
                .clip(RoundedCornerShape(50))
                .background(AppColors.mistBlue)
                .clickable(onClick = onPlayRecording),
        contentAlignment = Alignment.Center,
    ) {
        // When no thumbnail bitmap exists yet, only the mistBlue background and the icon on top
        // are visible.
        thumbnail?.let {
            Image(
                bitmap = it,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // Declared after the bitmap, so the icon is drawn over it and centred by the Box. Its size
        // is 2 × spacingMedium; with a spacingMedium of 16dp, for example, the icon is 32dp.
        Image(
            painter = painterResource(DrawableRes.placeholderIcon),
            contentDescription = stringResource(StringResources.startRecording),
            modifier = Modifier.size(MaterialTheme.dimensions.spacingMedium * 2),
        )
    }
}

/**
 * Lays out the whole page inside system bar padding. isExam decides which optional pieces appear.
 * isBusy only affects the close button and the share button.
 */
@Composable
private fun SummaryContent(
    trickName: String,
    trickImageUrl: String,
    isExam: Boolean,
    thumbnail: ImageBitmap?,
    hasConsent: Boolean,
    isBusy: Boolean,
    onClose: () -> Unit,
    onStartRecording: () -> Unit,
    onPlayRecording: () -> Unit,
    onConsentChange: (Boolean) -> Unit,
    onShareVideo: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(AppColors.white)
                .systemBarsPadding(),
    ) {
        // While busy, the close button is still drawn but disabled. This keeps the user from
        // leaving the screen mid-upload.
        TorteTroSummaryHeader(showClose = !isBusy, onClose = onClose)

        // weight(1f) gives this section all the height the header and action area leave free. That
        // pushes the actions to the bottom of the screen.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(AppColors.contentBackground)
                    .padding(horizontal = MaterialTheme.dimensions.spacingMedium)
                    .padding(top = MaterialTheme.dimensions.contentTopPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RecordingThumbnail(
                isExam = isExam,
                trickImageUrl = trickImageUrl,
                thumbnail = thumbnail,
                onPlayRecording = onPlayRecording,
            )

            Text(
                text = trickName,
                modifier = Modifier.padding(top = MaterialTheme.dimensions.spacingSmall),
                color = AppColors.midBlue,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )

            // The exam icon appears under the trick name only in exam mode. Its top padding is
            // half of spacingSmall.
            if (isExam) {
                Icon(
                    painter = painterResource(DrawableRes.examIcon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(top = MaterialTheme.dimensions.spacingSmall / 2)
                            .size(MaterialTheme.dimensions.spacingMedium),
                    tint = AppColors.iconTint,
                )
            }
        }

        // Only exam mode separates the two areas with a divider. In plain mode the background
        // change is the only boundary.
        if (isExam) {
            HorizontalDivider(color = AppColors.mistBlue)
        }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.white)
                    .padding(horizontal = MaterialTheme.dimensions.spacingMedium)
                    .padding(
                        top = MaterialTheme.dimensions.spacingLarge,
                        bottom = MaterialTheme.dimensions.spacingMedium,
                    ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingSmall),
        ) {
            // In exam mode, consent is shown above Share, but the share button's enabled state
            // here depends only on isBusy, not on hasConsent.
            if (isExam) {
                ExamConsentActionArea(
                    consented = hasConsent,
                    onConsentChange = onConsentChange,
                )
                // While busy, the button shows its loading look and cannot be tapped, so
                // onShareVideo will not fire again until uploadState stops reporting busy.
                SimpleYellowButton(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(StringResources.shareVideo),
                    loading = isBusy,
                    enabled = !isBusy,
                    onClick = onShareVideo,
                )
            } else {
                // The plain-mode button has no busy handling. It always calls onStartRecording
                // when tapped.
                DogoButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(StringResources.startRecording),
                    onClick = onStartRecording,
                )
            }
        }
    }
}

/**
 * The close button is aligned to the start and the title to the centre of the same full-width Box.
 * Because of this, the title stays centred on the screen whatever the button's width.
 */
@Composable
private fun TorteTroSummaryHeader(
    showClose: Boolean,
    onClose: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.spacingSmall),
    ) {
        // showClose only toggles enabled, so the button keeps its place in the layout either way.
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.CenterStart),
            enabled = showClose,
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        Text(
            text = stringResource(StringResources.summaryTitle),
            modifier = Modifier.align(Alignment.Center),
            color = AppColors.midBlue,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
fun TorteTroSummaryScreenView(
    trickName: String,
    trickImageUrl: String,
    isExam: Boolean,
    thumbnail: ImageBitmap?,
    hasConsent: Boolean,
    uploadState: UploadState,
    onClose: () -> Unit,
    onStartRecording: () -> Unit,
    onPlayRecording: () -> Unit,
    onConsentChange: (Boolean) -> Unit,
    onShareVideo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // isBusy is true whenever uploadState.isBusy is true. It disables Close and Share
    // and puts the Share button into its loading state.
    val isBusy = uploadState.isBusy

    // A Box is used so that the overlay below can be drawn on top of the whole content, not placed
    // beside it.
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        SummaryContent(
            trickName = trickName,
            trickImageUrl = trickImageUrl,
            isExam = isExam,
            thumbnail = thumbnail,
            hasConsent = hasConsent,
            isBusy = isBusy,
            onClose = onClose,
            onStartRecording = onStartRecording,
            onPlayRecording = onPlayRecording,
            onConsentChange = onConsentChange,
            onShareVideo = onShareVideo,
        )

        // As the last child of the Box, the overlay is drawn above the summary content. It
        // receives the full uploadState, not just the busy flag.
        ExamUploadProgressOverlay(uploadState)
    }
}
