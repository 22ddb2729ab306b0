/*
 * Draws a walk leaderboard as a vertical list of cards. LeaderboardParticipantList passes each
 * LeaderboardItem to ParticipantListItemContent, which draws participants as cards and threshold
 * markers as a label between two arrows. A participant card shows a place banner, a header line
 * with an optional "you" label, a row of avatars and a points chip. The banner's shape, fill and
 * text colors all come from the participant's Style. AvatarRow keeps its measured width in
 * remembered state, so it composes once with a width of zero and again after layout reports the
 * real width.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.HorizontalSpacer
import app.dogo.com.dogo_android.compose.ScreenState
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem.Participant
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem.Participant.Avatar
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem.Participant.Header
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem.Participant.Style
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem.ThresholdMarker
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem.ThresholdMarker.MarkerType

/**
 * Gap between avatars, used both for the row's arrangement and in AvatarRow's count of how many
 * avatars fit; changing it changes that count.
 */
private val AvatarSpacing = 2.dp

/**
 * Size of each avatar and of the "+N" overflow chip; the fit calculation in AvatarRow divides by
 * this plus the spacing.
 */
private val AvatarSize = 25.dp

/**
 * Stacks the place number over a 40dp shape image tinted by style; the Text comes second in the
 * Box, so it draws on top of the image.
 */
@Composable
private fun PlaceBanner(place: Int, style: Style) {
    Box {
        Image(
            painter = painterResource(getContainerShapeResource(style)),
            contentDescription = "",
            modifier = Modifier.size(40.dp).align(Alignment.Center),
            colorFilter = ColorFilter.tint(getContainerColor(style))
        )

        Text(
            modifier = Modifier.align(Alignment.Center),
            text = place.toString(),
            style = MaterialTheme.typography.titleMedium.withHeavierFontWeight(),
            color = getTextColor(style),
        )
    }
}

/**
 * Emits nothing when isYou is false, so the header text, which has weight 1, takes the whole
 * header row.
 */
@Composable
private fun YouBanner(isYou: Boolean) {
    if (isYou) {
        Text(
            text = stringResource(R.string.you_label),
            style = MaterialTheme.typography.labelSmall.withHeavierFontWeight(),
            color = AppColors.mintGreen,
        )
    }
}

/**
 * Chooses the cell for each list entry: Participant goes to a card and ThresholdMarker goes to the
 * promotion or demotion divider.
 */
@Composable
fun ParticipantListItemContent(item: LeaderboardItem) {
    when (item) {
        is Participant -> ParticipantCell(item)
        is ThresholdMarker -> ThresholdMarkerCell(item)
    }
}

/**
 * Marked Composable because the NoHeader case reads a string resource; Names are joined with ", ",
 * so ["Rex", "Bella"] becomes "Rex, Bella".
 */
@Composable
private fun getString(header: Header): String {
    return when (header) {
        is Header.NoHeader -> {
            stringResource(R.string.no_header)
        }

        is Header.Names -> {
            header.names.joinToString(", ")
        }
    }
}

/**
 * Medal styles take the metallic surface colors, while GREEN and YELLOW take plain palette colors
 * for the banner fill.
 */
private fun getContainerColor(style: Style): Color = when (style) {
    Style.GOLD -> AppColors.SurfaceColors.gold
    Style.SILVER -> AppColors.SurfaceColors.silver
    Style.BRONZE -> AppColors.SurfaceColors.bronze
    Style.GREEN -> AppColors.lightSteel
    Style.YELLOW -> AppColors.paleYellow
}

/**
 * Text color for the place number, chosen per style to go with the fill from getContainerColor.
 */
private fun getTextColor(style: Style): Color = when (style) {
    Style.GOLD -> AppColors.tealBlue
    Style.SILVER -> AppColors.midBlue
    Style.BRONZE -> AppColors.SurfaceColors.steelBlue
    Style.GREEN -> AppColors.deepTeal
    Style.YELLOW -> AppColors.tealBlue
}

/**
 * The three medal styles share one banner drawable, and GREEN and YELLOW share a second one.
 */
@Composable
private fun getContainerShapeResource(style: Style): Int =
    when (style) {
        Style.GOLD, Style.SILVER, Style.BRONZE -> R.drawable.medal_banner_shape
        Style.GREEN, Style.YELLOW -> R.drawable.place_banner_shape
    }

/**
 * With enabled false, userScrollEnabled turns off scrolling by the user, but code can still scroll
 * the list through the given LazyListState.
 */
@Composable
fun LeaderboardParticipantList(
    items: List<LeaderboardItem>,
    state: LazyListState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = enabled,
    ) {
        items(
            items = items,
        ) { item ->
            ParticipantListItemContent(item)
        }
    }
}

/**
 * The mint border appears only for the current user and matches the mint "you" label shown in the
 * header row.
 */
@Composable
private fun ParticipantCell(participant: Participant, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = AppColors.ivory,
            ),
        border = if (participant.isYou) BorderStroke(2.dp, AppColors.mintGreen) else null,
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlaceBanner(participant.place, participant.style)
            HorizontalSpacer(width = 16.dp)
            // Weight 1 lets this column take all the width the place banner and spacer leave.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = getString(participant.header),
                        modifier = Modifier.weight(1f),
                        style =
                            MaterialTheme.typography.labelSmall.withHeavierFontWeight(),
                        color = AppColors.midBlue,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    YouBanner(participant.isYou)
                }

                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1 gives the avatars whatever space is left after the points chip
                    // takes its natural width, and AvatarRow measures that leftover width.
                    AvatarRow(participant.avatar, Modifier.weight(1f))

                    Text(
                        text = pluralStringResource(R.plurals.points, participant.points, participant.points),
                        modifier =
                            Modifier.background(AppColors.SurfaceColors.chipBackground, RoundedCornerShape(50))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.indigo,
                    )
                }
            }
        }
    }

}

@Composable
private fun AvatarRow(avatar: Avatar, modifier: Modifier = Modifier) {
    // Measured row width in pixels; it stays 0 until onSizeChanged first reports, so the first
    // frame shows the minimum count.
    var widthPx by remember { mutableIntStateOf(0) }

    val imageUrls = getUrls(avatar)

    // How many avatars fit into the measured row width
    val density = LocalDensity.current
    val widthDp = with(density) { widthPx.toDp() }
    // Integer count of avatar-plus-gap slots, e.g. a 100dp row with 25dp avatars and 2dp gaps
    // gives 100/27 ≈ 3.7, so 3; a width of 0 gives 0, which is raised to 1.
    val maxCount =
        (widthDp / (AvatarSize + AvatarSpacing))
            .toInt()
            .coerceAtLeast(1)

    // If every URL fits, all are shown; otherwise one slot is kept for the "+N" chip, e.g. 5 URLs
    // with maxCount 3 shows 2 avatars plus "+3", and with maxCount 1 it shows no avatars, only
    // "+N".
    val showUrls = if (imageUrls.size <= maxCount) imageUrls else imageUrls.take(maxCount - 1)
    // Number of avatars left out, shown in the overflow chip; it is 0 when all fit, so no chip is
    // drawn.
    val hiddenCount = imageUrls.size - showUrls.size

    Row(
        modifier = modifier.onSizeChanged { size -> widthPx = size.width },
        horizontalArrangement = Arrangement.spacedBy(AvatarSpacing),
    ) {
        for (url in showUrls) {
            Avatar(url)
        }

        if (hiddenCount > 0) {
            // The overflow chip uses the avatar size so it fills exactly the slot that the
            // take(maxCount - 1) left free.
            Box(
                modifier =
                    Modifier.size(AvatarSize)
                        .background(AppColors.sunflower, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "+$hiddenCount",
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.white,
                )
            }
        }
    }
}

/**
 * DefaultAvatar gives a one-element list, so the row draws exactly one avatar slot for it.
 */
@Composable
private fun getUrls(avatar: Avatar): List<String> = when(avatar) {
    is Avatar.Urls -> avatar.urls
    is Avatar.DefaultAvatar -> listOf("")
}

/**
 * placeholder and error use the same drawable, so an avatar that is loading looks the same as one
 * that failed.
 */
@Composable
private fun Avatar(url: String, modifier: Modifier = Modifier) {
    SimpleAsyncImageLoader(
        modifier = modifier.size(AvatarSize).clip(CircleShape),
        url = url,
        contentDescription = stringResource(R.string.avatar_content_description),
        contentScale = ContentScale.Crop,
        ScreenState.Idle,
        placeholder = R.drawable.avatar_placeholder,
        error = R.drawable.avatar_placeholder,
    )
}

/**
 * The marker type sets the arrow direction here and, below, the label text and its color.
 */
@Composable
private fun ThresholdMarkerCell(marker: ThresholdMarker, modifier: Modifier = Modifier) {
    val direction = when (marker.type) {
        MarkerType.PROMOTION -> LeaderboardDirection.UP
        MarkerType.DEMOTION -> LeaderboardDirection.DOWN
    }

    // Two arrows surround a centered label that has weight 1, so the text is centered between
    // them.
    Row(
        modifier = modifier.padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ArrowImage(direction)
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(
                when (marker.type) {
                    MarkerType.PROMOTION -> R.string.promotion_label
                    MarkerType.DEMOTION -> R.string.demotion_label
                }
            ),
            style = MaterialTheme.typography.titleMedium.withHeavierFontWeight(),
            color = when (marker.type) {
                MarkerType.PROMOTION -> AppColors.mintGreen
                MarkerType.DEMOTION -> AppColors.coralPink
            },
            textAlign = TextAlign.Center,
        )
        ArrowImage(direction)
    }
}

/**
 * One down-arrow drawable serves both directions; UP rotates it 180 degrees, and DOWN draws it as
 * it is.
 */
@Composable
private fun ArrowImage(direction: LeaderboardDirection){
    val rotation = when (direction) {
        LeaderboardDirection.UP -> 180f
        LeaderboardDirection.DOWN -> 0f
    }

    Image(
        painter = painterResource(R.drawable.arrow_down),
        contentDescription = "",
        modifier = Modifier
            .size(24.dp)
            .rotate(rotation),
        colorFilter = null,
    )
}
