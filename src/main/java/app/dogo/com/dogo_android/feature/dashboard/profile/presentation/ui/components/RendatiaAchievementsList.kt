/*
 * Compose UI for a profile section showing streak achievements, driven entirely by the view
 * model's rendatiaAchievements LiveData. RendatiaAchievementsList observes that value and shows a
 * header, then one of three states: a retry message, a spinner, or the loaded content. The loaded
 * content is a streak badge above a horizontally scrolling row of achievement cells. Each cell
 * maps its milestone to a label and shows either a bundled locked image or a remote image. The
 * header's action appears only once data has loaded, and it hands the loaded streak back to the
 * caller.
 */
package app.dogo.com.dogo_android.feature.dashboard.profile.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoHeaderTextButton
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem.Milestone
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewViewModel
import resource.Resource
import resources.R
import sizes.dimensions

/**
 * The days value is used only as the format argument of the unlocked image's content description.
 * When isLocked is true, imageUrl and days go unused, so a locked item needs no valid URL.
 */
@Composable
private fun RendatiaAchievementImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    days: Int,
    isLocked: Boolean
) {
    // Locked achievements show a bundled image instead of the remote one
    if (isLocked) {
        Image(
            painter = painterResource(R.drawable.rendatia_achievement_locked),
            contentDescription = stringResource(R.string.rendatia_achievement_locked_description),
            modifier = modifier
        )
    } else {
        SimpleAsyncImageLoader(
            modifier = modifier,
            url = imageUrl,
            contentDescription = stringResource(R.string.rendatia_achievement_image_description, days)
        )
    }
}

/**
 * Badge and list come from the same Completed payload, so the streak count and the cells always
 * reflect one load.
 */
@Composable
private fun RendatiaAchievementsContent(
    modifier: Modifier = Modifier,
    achievements: List<AchievementItem>,
    streakDays: Int
) {
    Column(modifier = modifier) {
        RendatiaStreakBadge(streakDays = streakDays)
        AchievementsList(achievements = achievements)
    }
}

@Composable
fun RendatiaAchievementsList(
    dogPreviewViewModel: DogPreviewViewModel,
    onRetry: () -> Unit,
    onShowAllClicked: (streak: Int) -> Unit
) {
    // observeAsState without an initial value yields null until the LiveData first emits, and the
    // when below treats null as loading.
    val achievementsResult by dogPreviewViewModel.rendatiaAchievements.observeAsState()

    Column(modifier = Modifier.fillMaxWidth()) {
        HeaderTitleAndActionRow(
            headerText = stringResource(R.string.rendatia_achievements_header),
            actionText = stringResource(R.string.show_all),
            showAction = achievementsResult is Resource.Completed,
            onClick = {
                (achievementsResult as? Resource.Completed<DogPreviewViewModel.RendatiaAchievementData>)?.let {
                    onShowAllClicked(it.data.streak)
                }
            }
        )

        // Failure and message events both show the retry view. Null, Loading and NavigateEvent all
        // show the spinner, so a navigation event never replaces loaded content with an error.
        when (achievementsResult) {
            is Resource.LoadFailure, is Resource.ShowMessageEvent -> AchievementErrorState(onRetry = onRetry)
            null, is Resource.Loading, is Resource.NavigateEvent -> AchievementLoadingSpinner()
            is Resource.Completed -> {
                // An explicit cast is needed because achievementsResult is a delegated property,
                // and Kotlin cannot smart-cast delegated properties even inside the is branch.
                val data = (achievementsResult as Resource.Completed<DogPreviewViewModel.RendatiaAchievementData>).data
                RendatiaAchievementsContent(
                    achievements = data.achievements,
                    streakDays = data.streak
                )
            }
        }
    }
}

/**
 * Modifier order matters here. The first padding insets the green background from the screen edge,
 * and the padding after background spaces the icon and number inside the rounded shape. The corner
 * radius reuses the horizontalPadding dimension.
 */
@Composable
fun RendatiaStreakBadge(streakDays: Int) {
    Row(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.dimensions.horizontalPadding)
            .background(
                color = AppColors.forestGreen,
                shape = RoundedCornerShape(MaterialTheme.dimensions.horizontalPadding)
            )
            .padding(
                vertical = MaterialTheme.dimensions.verticalPadding,
                horizontal = MaterialTheme.dimensions.sectionSpacing
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.rendatia_streak),
            contentDescription = "Rendatia streak",
            modifier = Modifier.width(MaterialTheme.dimensions.iconSize),
            tint = AppColors.white
        )
        // The count is shown as a bare number with no unit or plural text beside it.
        Text(
            text = streakDays.toString(),
            modifier = Modifier.padding(start = MaterialTheme.dimensions.smallSpacing),
            color = AppColors.white,
            style = withHeavierFontWeight(MaterialTheme.typography.titleMedium)
        )
    }
}

@Composable
private fun AchievementErrorState(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.rendatia_achievements_error),
            color = colorResource(R.color.achievement_text_color),
            style = MaterialTheme.typography.bodyLarge
        )
        // The retry button only forwards the click; any state reset is left to the caller's
        // onRetry.
        SimpleYellowButton(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.dimensions.horizontalPadding)
                .fillMaxWidth(),
            label = stringResource(R.string.retry),
            onClick = { onRetry() }
        )
    }
}

@Composable
private fun AchievementLoadingSpinner(modifier: Modifier = Modifier) {
    // The spinner shares its color with the achievement text so the loading state matches the cell
    // labels.
    CircularProgressIndicator(
        modifier = modifier.size(MaterialTheme.dimensions.spinnerSize),
        color = colorResource(R.color.achievement_text_color)
    )
}

@Composable
private fun AchievementsList(achievements: List<AchievementItem>) {
    // The 22dp start and end content padding lets the first and last cells rest inset from the
    // edges while still scrolling under them. The 8dp spacing sits only between cells.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            start = 22.dp,
            top = 16.dp,
            end = 22.dp,
            bottom = 16.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so each cell's composition state is tied to its position in the list,
        // not to the achievement itself.
        items(achievements) { achievement ->
            RendatiaAchievementCell(modifier = Modifier, data = achievement)
        }
    }
}

@Composable
fun HeaderTitleAndActionRow(
    headerText: String,
    actionText: String,
    showAction: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left after the action button, so a long title wraps
        // instead of pushing the button off the row. With the button hidden, the title spans the
        // full row.
        Text(
            text = headerText,
            modifier = Modifier.weight(1f),
            color = AppColors.midBlue,
            style = withHeavierFontWeight(MaterialTheme.typography.titleMedium)
        )
        if (showAction) {
            DogoHeaderTextButton(
                label = actionText,
                color = AppColors.forestGreen,
                onClick = { onClick() }
            )
        }
    }
}

@Composable
fun RendatiaAchievementCell(
    modifier: Modifier = Modifier,
    data: AchievementItem
) {
    // Because the when produces a value it must be exhaustive, so any new Milestone needs its own
    // label branch here before the code compiles.
    val textRes = when (data.milestone) {
        Milestone.DAY_1 -> R.string.rendatia_achievement_day_1
        Milestone.DAY_3 -> R.string.rendatia_achievement_day_3
        Milestone.DAY_7 -> R.string.rendatia_achievement_day_7
        Milestone.DAY_14 -> R.string.rendatia_achievement_day_14
        Milestone.DAY_24 -> R.string.rendatia_achievement_day_24
        Milestone.DAY_31 -> R.string.rendatia_achievement_day_31
    }

    Card(
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        border = BorderStroke(MaterialTheme.dimensions.smallSpacing, AppColors.mistBlue)
    ) {
        Column(
            modifier = modifier
                .padding(all = MaterialTheme.dimensions.cardPadding),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RendatiaAchievementImage(
                modifier = Modifier
                    .width(MaterialTheme.dimensions.cellWidth)
                    .aspectRatio(1.1f),
                days = data.milestone.days,
                imageUrl = data.imageUrl.orEmpty(),
                isLocked = data.isLocked
            )

            Text(
                text = stringResource(textRes),
                color = colorResource(R.color.achievement_text_color),
                style = withHeavierFontWeight(MaterialTheme.typography.titleSmall),
            )
        }
    }
}
