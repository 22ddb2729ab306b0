package app.dogo.com.dogo_android.courses.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import theme.sizeFactory

/**
 * Shared card base: course image, course info and the action row side by side.
 */
@Composable
private fun CourseCardBase(
    modifier: Modifier = Modifier,
    course: Course,
    onActionsClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // One size drives both the row height and the image's square size, so the image always fills
    // the full card height (110.dp by 110.dp).
    val cardHeight = 110.dp
    // Set again by the info click, cleared by the action click.
    var isActive by remember { mutableStateOf(true) }
    val accentColor = parseColor(course.info.color)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(cardHeight),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(course.info.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(cardHeight),
            contentScale = ContentScale.FillBounds,
        )
        // Weight 1f gives the info column whatever width the image and the action row leave over.
        CourseCardInfo(
            Modifier
                .weight(1f)
                .padding(vertical = 12.dp)
                .align(Alignment.CenterVertically),
            800,
            course,
            accentColor,
            {
                onInfoClick()
                isActive = true
            },
        )
        CourseCardActions(
            Modifier
                .padding(end = 4.dp)
                .padding(vertical = 4.dp),
            course,
            isActive,
            accentColor,
            {
                onActionsClick()
                isActive = false
            },
        )
    }
}

@Composable
fun TimelineEndItem() {
    val endColor = AppColors.green
    val circleSize = MaterialTheme.sizeFactory.duoX6
    val circleBorder = MaterialTheme.sizeFactory.duoX4

    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the line's
    // fillMaxHeight tracks the card instead of the incoming constraint.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        Box(
            modifier = Modifier
                .width(circleBorder)
                .fillMaxHeight()
        ) {
            // Solid up to 70% of the height, then fading out.
            Box(
                modifier = Modifier
                    .width(circleSize)
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .background(
                        brush = Brush.verticalGradient(
                            0f to endColor,
                            0.7f to endColor,
                            1f to Color.Transparent,
                        )
                    )
            )
        }

        // Keeps the timeline line and the card apart.
        Spacer(modifier = Modifier.width(MaterialTheme.sizeFactory.smallGap))

        Card(
            modifier = Modifier.weight(1f),
            colors = CardDefaults.cardColors(containerColor = AppColors.green),
        ) {}
    }
}

@Composable
fun TimelineGradientCap(
    endItem: Boolean,
    weightFraction: Dp = MaterialTheme.sizeFactory.timelineStartSpacerHeightRatio,
) {
    val endColor = AppColors.green
    val circleSize = MaterialTheme.sizeFactory.duoX6
    val circleBorder = MaterialTheme.sizeFactory.duoX4

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(weightFraction)
    ) {
        Box(
            modifier = Modifier
                .width(circleBorder)
                .fillMaxHeight()
        ) {
            // An end cap fades in from transparent at the top to full color at the bottom, meeting
            // the item below; otherwise the line fades out downward.
            val colorStops = if (endItem) {
                arrayOf(0f to Color.Transparent, 1f to endColor)
            } else {
                arrayOf(0f to endColor, 1f to Color.Transparent)
            }
            // The spread operator passes the chosen stops to the vararg verticalGradient overload.
            Box(
                modifier = Modifier
                    .width(circleSize)
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .background(
                        brush = Brush.verticalGradient(*colorStops)
                    )
            )
        }
    }
}
