/*
 * Renders the top bar of the dog profile screen inside ScrollAwareToolbar. Once
 * DogProfileToolbarData is present, it lays out an avatar with an optional streak label, a
 * tappable dog name and a row of icon buttons; while the data is null, it shows shimmer boxes in
 * the same row layout. Every tap goes to the nullable DogProfileToolbarCallback, so with a null
 * callback the bar still draws but taps do nothing. The CareStreak status drives both the avatar
 * ring colour and the streak label through the two mapping helpers at the end, which keeps them in
 * step. The icon buttons come from small IconData builders chosen by TopBarVariant; only the badge
 * button reads live values from IconRowData.
 */
package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.rippleClickable
import app.dogo.com.dogo_android.compose.shimmerBrush
import app.dogo.com.dogo_android.compose.toTextUnit
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.streak.CareStreak
import app.dogo.com.dogo_android.util.extensionfunction.capitalized
import callbacks.DogProfileToolbarCallback
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

@Composable
fun DogProfileBar(
    modifier: Modifier = Modifier,
    scrollState: ScrollableState,
    data: DogProfileToolbarData?,
    callback: DogProfileToolbarCallback?,
    dashboardType: TopBarVariant,
) {
    // Both branches sit inside the same ScrollAwareToolbar with the caller's scrollState, so
    // switching from placeholders to real data keeps the same wrapper; the caller's modifier goes
    // to the inner Row, not to the toolbar.
    ScrollAwareToolbar(scrollState) {
        if (data != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // Tapping the avatar always reports the streak, whether or not the streak label is
                // visible.
                DogAvatar(
                    modifier = Modifier.width(45.dp),
                    data = data,
                    onClick = { callback?.onStreakClick(data.dogStreak) },
                )
                // weight(1f) gives the name whatever width is left between the 45dp avatar and the
                // icon row, which is where DogName's one-line ellipsis comes into play.
                DogName(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f),
                    name = data.dogProfile.name,
                    onClick = {
                        if (data.dogProfile.name.isBlank()) {
                            // isBlank is the same test as ifBlank in DogName, so whenever the
                            // default name is on screen the tap goes here with the whole profile;
                            // a name of "  " takes this branch too.
                            callback?.onEmptyDogNameClick(data.dogProfile)
                        } else {
                            callback?.onDogNameClick()
                        }
                    },
                )
                IconRow(
                    dashboardType = dashboardType,
                    iconData = data.iconRowData,
                    callback = callback,
                )
            }
        } else {
            // placeholders shown while there is no toolbar data
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // This 45dp circle takes the place of the avatar, which is also 45dp wide.
                Box(
                    modifier = Modifier
                        .size(45.dp)
                        .clip(CircleShape)
                        .background(shimmerBrush())
                )
                // Like the real name field, this box takes the leftover width through weight(1f).
                Box(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f)
                        .height(24.dp)
                        .clip(CircleShape)
                        .background(shimmerBrush())
                )
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .height(48.dp)
                        .clip(CircleShape)
                        .background(shimmerBrush())
                )
            }
        }
    }
}

@Composable
private fun DogAvatar(
    modifier: Modifier = Modifier,
    data: DogProfileToolbarData,
    onClick: () -> Unit,
) {
    // With the streak hidden, the 2dp ring is still drawn but transparent; when it is shown, it
    // uses the same status colour as the StreakLabel background.
    val borderColor = if (data.streakVisible) getAvatarStreakContainerColor(data.dogStreak) else Color.Transparent
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.rippleClickable(onClick = onClick),
    ) {
        // border comes before clip, so the clip cuts the image content to a circle while the ring
        // drawn by border is left as drawn.
        ImageWithFallback(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .border(2.dp, borderColor, CircleShape)
                .clip(CircleShape),
            url = data.dogProfile.avatar,
        )
        // StreakLabel composes nothing when it is hidden, so the column then holds only the image.
        StreakLabel(
            isVisible = data.streakVisible,
            streak = data.dogStreak,
        )
    }
}

// holds the dog's picture. If the picture is empty, we show a default image
@Composable
private fun ImageWithFallback(modifier: Modifier = Modifier, url: String) {
    // A whitespace-only URL also counts as blank and skips the loader; the loader itself gets the
    // same drawable as its placeholder argument.
    if (url.isNotBlank()) {
        SimpleAsyncImageLoader(
            url = url,
            contentDescription = null,
            modifier = modifier,
            placeholder = DrawableRes.dogAvatarPlaceholder
        )
    } else {
        Image(
            painter = painterResource(DrawableRes.dogAvatarPlaceholder),
            contentDescription = null,
            modifier = modifier,
        )
    }
}

// holds the dog's name. If the name is empty, we show a default name
@Composable
private fun DogName(modifier: Modifier = Modifier, name: String, onClick: () -> Unit) {
    Surface(
        modifier = modifier,
        onClick = onClick,
        color = colorResource(ColorRes.toolbarSurface),
        contentColor = colorResource(ColorRes.toolbarContent),
        shape = RoundedCornerShape(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The default string resource is loaded and capitalized only for a blank name; a long
            // name is cut to one line with an ellipsis.
            Text(
                text = name.ifBlank { stringResource(ResourceIds2.defaultDogName).capitalized() },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Icon tints with the local content colour by default, so the arrow takes the
            // Surface's toolbarContent colour.
            Icon(
                painter = painterResource(DrawableRes.dogNameArrow),
                contentDescription = null,
            )
        }
    }
}

// Holds the dog icon row, whose buttons depend on the dashboard type.
@Composable
fun IconRow(
    modifier: Modifier = Modifier,
    dashboardType: TopBarVariant,
    iconData: DogProfileToolbarData.IconRowData,
    callback: DogProfileToolbarCallback?,
) {
    Row(verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier) {
        when (dashboardType) {
            // The first two variants build identical rows of three buttons; the badge button is
            // the same in every branch.
            TopBarVariant.TopBarVariant1, TopBarVariant.TopBarVariant2 -> {
                DogBarIconButton(
                    iconData = firstIconData(),
                    onClick = { callback?.onFirstIconClick() },
                )
                DogBarIconButton(
                    iconData = secondIconData(),
                    onClick = { callback?.onSecondIconClick() },
                )
                DogBarIconButton(
                    iconData = badgeIconData(iconData),
                    onClick = { callback?.onBadgeIconClick() },
                )
            }
            // This variant replaces the first button with one that can animate and the second with
            // the alternate icon.
            TopBarVariant.TopBarVariant3 -> {
                // isCalendarAnimationTriggered chooses between the animated and the static
                // drawable; both builders use the same content description resource.
                AnimatedDogBarIconButton(
                    shouldAnimate = iconData.isCalendarAnimationTriggered,
                    iconData = staticIconData(),
                    animatedIconData = animatedIconData(),
                    onClick = { callback?.onAnimatedIconClick() },
                )
                DogBarIconButton(
                    iconData = alternateIconData(),
                    onClick = { callback?.onAlternateIconClick() },
                )
                DogBarIconButton(
                    iconData = badgeIconData(iconData),
                    onClick = { callback?.onBadgeIconClick() },
                )
            }
        }
    }
}

/**
 * These fixed builders carry no badge (null count, hidden); each call makes a new IconData during
 * composition.
 */
private fun animatedIconData(): DogProfileToolbarData.IconData {
    return DogProfileToolbarData.IconData(DrawableRes.animatedIcon, ResourceIds2.animatedIconDescription, null, false)
}

private fun staticIconData(): DogProfileToolbarData.IconData {
    return DogProfileToolbarData.IconData(DrawableRes.staticIcon, ResourceIds2.animatedIconDescription, null, false)
}

private fun firstIconData(): DogProfileToolbarData.IconData {
    return DogProfileToolbarData.IconData(DrawableRes.firstIcon, ResourceIds2.firstIconDescription, null, false)
}

private fun secondIconData(): DogProfileToolbarData.IconData {
    return DogProfileToolbarData.IconData(
        iconRes = DrawableRes.secondIcon,
        contentDescriptionRes = ResourceIds2.secondIconDescription,
        badgeCount = null,
        isBadgeVisible = false
    )
}

/**
 * The badge shows only when the flag is set and the count is above zero. For example, visible with
 * a count of 0 stays hidden, while visible with a count of 3 shows "3". The count is passed on
 * even when the badge is hidden.
 */
private fun badgeIconData(iconData: DogProfileToolbarData.IconRowData): DogProfileToolbarData.IconData {
    return DogProfileToolbarData.IconData(
        iconRes = DrawableRes.badgeIcon,
        contentDescriptionRes = ResourceIds2.badgeIconDescription,
        badgeCount = iconData.mobileIndexBadgeCount,
        isBadgeVisible = iconData.mobileIndexVisible && iconData.mobileIndexBadgeCount > 0
    )
}

private fun alternateIconData(): DogProfileToolbarData.IconData {
    return DogProfileToolbarData.IconData(DrawableRes.alternateIcon, ResourceIds2.alternateIconDescription, null, false)
}

@Composable
private fun DogBarIconButton(
    modifier: Modifier = Modifier,
    iconData: DogProfileToolbarData.IconData,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // The 4dp top and end padding lies outside the 40dp circle, making the Box 44dp square and
        // leaving the corner where the TopEnd badge sits; clip comes before rippleClickable, so
        // the ripple is confined to the circle.
        Image(
            painter = painterResource(iconData.iconRes),
            contentDescription = stringResource(iconData.contentDescriptionRes),
            modifier = Modifier
                .padding(top = 4.dp, end = 4.dp)
                .size(40.dp)
                .clip(CircleShape)
                .rippleClickable(
                    onClick = onClick,
                ),
        )

        if (iconData.isBadgeVisible) {
            Badge(
                modifier = modifier.align(Alignment.TopEnd),
                containerColor = colorResource(ColorRes.badgeBackground),
                contentColor = colorResource(ColorRes.toolbarSurface),
            ) {
                // A null count gives an empty label, so a visible badge then shows no number; the
                // fixed builders pair a null count with a hidden badge.
                val badgeNumber = iconData.run { if (badgeCount != null) "$badgeCount" else "" }
                Text(text = badgeNumber)
            }
        }
    }
}

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun AnimatedDogBarIconButton(
    modifier: Modifier = Modifier,
    shouldAnimate: Boolean,
    iconData: DogProfileToolbarData.IconData,
    animatedIconData: DogProfileToolbarData.IconData,
    onClick: () -> Unit,
) {
    // atEnd survives recompositions and is handed to the animated painter as the state to animate
    // towards.
    var atEnd by remember { mutableStateOf(false) }
    // flipping atEnd plays the animated vector towards its other state
    LaunchedEffect(shouldAnimate) {
        // The effect reruns only when shouldAnimate changes. Starting from false, a change to true
        // flips atEnd to true and the vector plays forward. A later false leaves atEnd true and
        // shows the static icon. Another true flips atEnd back to false, so the vector then plays
        // towards its start state.
        if (shouldAnimate) {
            atEnd = !atEnd
        }
    }
    Box(modifier = modifier) {
        // While shouldAnimate is false, the animated painter is not composed at all and the plain
        // drawable is shown.
        if (shouldAnimate) {
            ToolbarIconButton(
                painter = rememberAnimatedVectorPainter(
                    AnimatedImageVector.animatedVectorResource(animatedIconData.iconRes),
                    atEnd,
                ),
                contentDescriptionRes = animatedIconData.contentDescriptionRes,
                onClick = { onClick() },
            )
        } else {
            ToolbarIconButton(
                painter = painterResource(iconData.iconRes),
                contentDescriptionRes = iconData.contentDescriptionRes,
                onClick = { onClick() },
            )
        }
    }
}

@Composable
fun ToolbarIconButton(
    painter: Painter,
    contentDescriptionRes: Int,
    onClick: () -> Unit,
) {
    // tint = Color.Unspecified draws the painter in its own colours instead of tinting it with the
    // local content colour, unlike the arrow in DogName.
    Icon(
        painter = painter,
        contentDescription = stringResource(contentDescriptionRes),
        modifier = Modifier
            .padding(top = 4.dp, end = 4.dp)
            .size(40.dp)
            .clip(CircleShape)
            .rippleClickable(
                onClick = onClick,
            ),
        tint = Color.Unspecified,
    )
}

@Composable
private fun StreakLabel(modifier: Modifier = Modifier, isVisible: Boolean, streak: CareStreak) {
    // When hidden, nothing is emitted, so the label takes no space under the avatar.
    if (isVisible) {
        Surface(
            modifier = modifier,
            shape = CircleShape,
            color = getAvatarStreakContainerColor(streak),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 5.dp),
            ) {
                // The icon and the number are both drawn in the toolbar surface colour over the
                // status-coloured pill.
                Image(
                    painter = getAvatarStreakIcon(streak),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(ColorRes.toolbarSurface)),
                )

                // currentStreak is shown as a plain number; for example, 7 shows "7".
                Text(
                    text = streak.currentStreak.toString(),
                    color = colorResource(ColorRes.toolbarSurface),
                    fontSize = 12.dp.toTextUnit(),
                    style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight(),
                )
            }
        }
    }
}

@Composable
private fun getAvatarStreakIcon(streak: CareStreak): Painter {
    // Only FROZEN gets its own icon; NONE, ACTIVE and ACHIEVED all show the flame.
    return painterResource(
        when (streak.todayStatus) {
            CareStreak.StreakTodayStatus.FROZEN -> DrawableRes.streakFrozen
            CareStreak.StreakTodayStatus.NONE,
            CareStreak.StreakTodayStatus.ACTIVE,
            CareStreak.StreakTodayStatus.ACHIEVED,
            -> DrawableRes.streakFlame
        }
    )
}

@Composable
private fun getAvatarStreakContainerColor(streak: CareStreak): Color {
    // Unlike the icon mapping, the colour separates ACHIEVED from NONE and ACTIVE. An achieved
    // streak gets the flame on the achieved colour, while a frozen one gets both the frozen icon
    // and the frozen colour.
    return colorResource(
        when (streak.todayStatus) {
            CareStreak.StreakTodayStatus.FROZEN -> ColorRes.streakFrozen
            CareStreak.StreakTodayStatus.NONE,
            CareStreak.StreakTodayStatus.ACTIVE,
            -> ColorRes.streakDefault
            CareStreak.StreakTodayStatus.ACHIEVED -> ColorRes.streakAchieved
        }
    )
}
