package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.DogoProgressBar
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.ui.sizes.getDimensions
import res.ColorIds

private val bookmarkTween = tween<IntSize>(durationMillis = 400)
private val bookmarkEnterTransition = expandVertically(animationSpec = bookmarkTween)

@Composable
fun MiniBookmarkButton(
    showBookmark: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Seeded from showBookmark only on first composition. Later changes to the parameter do not
    // reset it; only the click handlers below change it, so the icon can differ from showBookmark.
    var currentShowBookmark by remember { mutableStateOf(showBookmark) }
    var isInit by remember { mutableStateOf(false) }

    // The keys rebuild the lambda whenever showBookmark, enabled or onClick change, so a tap never
    // uses a stale value.
    val onClickAction = remember(currentShowBookmark, showBookmark, enabled, isInit, onClick) {
        {
            // The local icon flips before the enabled check, so a tap on a disabled button still
            // changes the icon without calling onClick.
            if (showBookmark) {
                currentShowBookmark = false
                isInit = true
            }
            if (enabled) {
                onClick()
            }
        }
    }

    val onLongClickAction = remember(currentShowBookmark, showBookmark, enabled, isInit, onLongClick) {
        {
            // This mirrors the tap handler: a long press switches the icon to Bookmark even when
            // disabled, and onLongClick runs only if enabled.
            if (!showBookmark) {
                currentShowBookmark = true
                isInit = true
            }
            if (enabled) {
                onLongClick()
            }
        }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .background(backgroundColor, RoundedCornerShape(32.dp)),
    ) {
        // The contentDescription follows the same flag as the icon, so screen readers announce the
        // icon that is currently shown.
        Icon(
            imageVector = if (currentShowBookmark) Icons.Default.Bookmark else Icons.Default.List,
            contentDescription = if (currentShowBookmark) "Add" else "To bookmarks",
            tint = if (enabled) {
                AppColors.white
            } else {
                AppColors.white.copy(alpha = 0.50f)
            },
            modifier = Modifier
                .padding(4.dp)
                .size(20.dp)
                .combinedClickable(
                    onClick = onClickAction,
                    onLongClick = onLongClickAction,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                ),
        )
    }
}

@Composable
private fun TimelineIndicator(
    modifier: Modifier = Modifier,
    showBookmark: Boolean,
) {
    val indicatorColor = AppColors.white
    val dimens = MaterialTheme.getDimensions()
    val width = dimens.timelineWidth
    val height = dimens.timelineLineWidth
    val indent = dimens.timelineIndent

    Box(
        modifier = modifier
            .width(width)
            .fillMaxHeight()
            .graphicsLayer { clip = false },
    ) {
        // Vertical line running through the whole indicator
        Box(
            modifier = Modifier
                .width(height)
                .fillMaxHeight()
                .align(Alignment.Center)
                .background(SolidColor(indicatorColor)),
        )
        AnimatedVisibility(
            visible = showBookmark,
            enter = fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = fadeOut(animationSpec = tween(durationMillis = 300)),
        ) {
            // The circle's diameter equals the indicator width, and it sits indent below the top.
            // Its border uses the same thickness as the vertical line.
            Box(
                modifier = Modifier
                    .padding(top = indent)
                    .size(width)
                    .clip(CircleShape)
                    .background(AppColors.indicatorBackground)
                    .border(MaterialTheme.getDimensions().timelineLineWidth, AppColors.white, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
            }
        }
    }
}

@Composable
private fun timelineBookmarkButton(
    enabled: Boolean,
    showBookmark: Boolean,
    color: Long,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Color(Long) reads the value as packed ARGB, so 0xFFFFFFFF gives opaque white.
    MiniBookmarkButton(
        showBookmark = showBookmark,
        enabled = enabled,
        modifier = modifier,
        onClick = onClick,
        onLongClick = onLongClick,
        backgroundColor = Color(color),
    )
}

@Composable
private fun CourseSection(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    statusTag: StatusTag? = null,
) {
    val dimens = MaterialTheme.getDimensions()
    Column(modifier = modifier) {
        CourseCardTitle(
            color = AppColors.white,
            title = title,
        )
        Spacer(Modifier.height(10.dp))
        CourseCardDescription(
            color = AppColors.white,
            text = description,
        )
        // The extra spacing is added only together with the status row, so a card without a tag
        // ends right after the description.
        if (statusTag != null) {
            Spacer(Modifier.height(dimens.sectionSpacing))
            CourseStatusRow(
                statusTag = statusTag,
            )
        }
    }
}

@Composable
private fun CourseCardTitle(
    title: String,
    color: Color,
) {
    Text(
        text = title,
        color = color,
        fontSize = dpToSp(14.dp),
        style = AppTextStyles.cardTitle.withHeavierFontWeight(),
    )
}

data class CourseCardDescription(
    val descriptionTag: String? = null,
    val currentDay: Int? = null,
    val description: String,
) {
    fun toDescription(): String {
        // A null field becomes an empty string, but both separating spaces stay. For example, tag
        // "Day", day 3 and "Walk" give "Day 3 Walk", while null tag and day give "  Walk".
        return "${descriptionTag ?: ""} ${currentDay ?: ""} $description"
    }

    companion object {
        val Default = CourseCardDescription(
            descriptionTag = "",
            currentDay = null,
            description = "",
        )
    }
}

@Composable
fun CourseProgressBar(
    modifier: Modifier = Modifier,
    progress: Int,
) {
    // progress is a percentage. It is divided by 100, so 50 becomes 0.5, and values outside 0..100
    // are passed on unclamped.
    DogoProgressBar(
        progress = { progress / 100F },
        modifier = modifier,
        color = colorResource(ColorIds.sunnyYellow),
        trackColor = colorResource(ColorIds.mintGreen),
        strokeCap = StrokeCap.Round,
    )
}
