/*
 * Draws the course overview cover card on a surface tinted with the course colour and rounded only
 * at its bottom corners. While the card data is null, a shimmering placeholder is shown; once data
 * arrives, the placeholder fades out and a column appears with the circular cover image, title,
 * description and a progress bar. All of these use one colour derived from the data's text colour.
 * The surface animates its size with a spring, so the height change from placeholder to content is
 * smoothed. Both layouts share the same horizontal padding and the same 32/28 dp vertical padding,
 * so they line up.
 */
package app.dogo.com.dogo_android.courses.overview.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.HexColorParser
import app.dogo.com.dogo_android.compose.RemoteImage
import app.dogo.com.dogo_android.compose.shimmerBrush
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.courses.compose.CourseProgressBar
import app.dogo.com.dogo_android.courses.overview.CourseOverviewData
import resources.R

@Composable
fun CourseOverviewCoverCard(
    coverCardWidth: Dp,
    courseColorHex: String,
    coverCardData: CourseOverviewData.CoverCardData?,
) = Surface(
    Modifier.animateContentSize(animationSpec = spring()),
    RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 24.dp, bottomStart = 24.dp),
    HexColorParser.parseHexColor(courseColorHex),
) {
    // The placeholder stays composed while it fades out, so for a moment it and the real content
    // below both draw inside the surface.
    androidx.compose.animation.AnimatedVisibility(
        visible = coverCardData == null,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        LoadPlaceholderCover(coverCardWidth = coverCardWidth)
    }

    // Plain branch with no enter animation: the content appears at once, and only the surface's
    // size change is animated.
    if (coverCardData != null) {
        // Computed once and shared by the image border, title, description and progress label.
        val contentColor = HexColorParser.parseHexColorOrWhite(coverCardData.textColorHex)
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(top = 32.dp, bottom = 28.dp)
                .padding(horizontal = coverCardWidth),
        ) {
            // The 150 dp size matches the placeholder circle, so the swap does not shift the
            // layout horizontally.
            CoverImage(
                imageUrl = coverCardData.imageUrl,
                contentTextColor = contentColor,
                imageSize = 150.dp,
            )
            Text(
                coverCardData.title,
                Modifier.padding(top = 20.dp),
                color = contentColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.withHeavierFontWeight(),
            )
            Text(
                text = coverCardData.description,
                modifier = Modifier.padding(top = 10.dp),
                textAlign = TextAlign.Center,
                color = contentColor,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The same integer progress feeds both the bar and the percentage label.
            ProgressBar(
                modifier = Modifier.padding(top = 20.dp),
                progress = coverCardData.progressPercentage,
                contentTextColor = contentColor,
            )
        }
    }
}

// Shimmering placeholder shown while the cover data is not available yet.
@Composable
private fun LoadPlaceholderCover(coverCardWidth: Dp) {
    Column(
        modifier = Modifier
            .padding(horizontal = coverCardWidth)
            .padding(top = 32.dp, bottom = 28.dp),
    ) {
        // Sizes and top paddings mirror the loaded layout: a 150 dp circle for the image, then
        // blocks 20 dp and 10 dp below, like the title and description.
        Spacer(
            Modifier
                .clip(CircleShape)
                .background(shimmerBrush())
                .size(150.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(
            Modifier
                .padding(top = 20.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(shimmerBrush())
                .fillMaxWidth()
                .height(32.dp)
        )
        Spacer(
            Modifier
                .padding(top = 10.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(shimmerBrush())
                .fillMaxWidth()
                .height(100.dp)
        )
    }
}

@Composable
private fun CoverImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    contentTextColor: Color,
    imageSize: Dp,
) {
    // The border uses the same circle shape as the clip, so the outline follows the clipped edge
    // of the image.
    RemoteImage(
        modifier
            .size(imageSize)
            .border(1.dp, contentTextColor, CircleShape)
            .clip(CircleShape),
        imageUrl,
        stringResource(R.string.a11y_course_certificate),
    )
}

@Composable
private fun ProgressBar(
    modifier: Modifier = Modifier,
    progress: Int,
    contentTextColor: Color,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Full width and 5 dp tall; the raw progress value is passed through unchanged.
        CourseProgressBar(
            Modifier
                .fillMaxWidth()
                .height(5.dp),
            progress,
        )
        // Formats the progress into the string resource, so 40 fills its argument with 40, shown 8
        // dp below the bar.
        Text(
            text = stringResource(R.string.course_progress_percentage, progress),
            color = contentTextColor,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
