/*
 * Supplies three fixed composable lambdas for a locked leaderboard screen, kept as vals so callers
 * can pass them directly into lazy-list item or column slots. None of them takes parameters or
 * reads state, and each one renders only resources, theme dimensions and AppColors. The card
 * content layers a decorative image beneath a text column inside a Box. The info content emits an
 * image, a title and body text separated by spacers.
 */
package leaderboard.locked.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.ui.sizes.dimensions

internal object LockedLeaderboardComposables {

    /**
     * Lazy-list item slot that renders EmptyLeague with no arguments.
     */
    val itemContent: @Composable (LazyItemScope.() -> Unit) = {
        EmptyLeague()
    }

    /**
     * Box draws its children in order, so the image is painted first and the text column overlaps
     * it from the top-start corner.
     */
    val cardContent: @Composable (ColumnScope.() -> Unit) = {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The image fills the width, but ContentScale.Inside only ever shrinks it, and
            // CenterEnd pushes it to the right, which leaves the left side free for text.
            Image(
                painter = painterResource(DrawableRes.locked_leaderboard_card_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.dimensions.contentPadding),
                alignment = Alignment.CenterEnd,
                contentScale = ContentScale.Inside,
            )
            // Padding is applied before fillMaxWidth, so the 65% is taken from the space left
            // after padding. For example, a 400dp card with 16dp horizontal padding leaves 368dp,
            // which gives a text width of about 239dp.
            Column(
                modifier = Modifier
                    .padding(
                        vertical = MaterialTheme.dimensions.verticalPadding,
                        horizontal = MaterialTheme.dimensions.contentPadding,
                    )
                    .fillMaxWidth(0.65f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title and subtitle share midBlue and differ only in typography.
                Text(
                    text = stringResource(ResourceIds2.locked_leaderboard_title),
                    color = AppColors.midBlue,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = stringResource(ResourceIds2.locked_leaderboard_subtitle),
                    color = AppColors.midBlue,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }


    /**
     * Emitted into the LazyItemScope with no wrapping Column, so the enclosing list decides how
     * the five children are placed. TextAlign.Center only centers lines within each Text, and the
     * spacers use titleSpacing after the image and textSpacing between the two texts.
     */
    val infoContent: @Composable (LazyItemScope.() -> Unit) = {
        Image(
            painter = painterResource(DrawableRes.leaderboard_info_image),
            contentDescription = null,
        )
        VerticalSpacer(height = MaterialTheme.dimensions.titleSpacing)
        Text(
            text = stringResource(ResourceIds2.leaderboard_info_title),
            color = AppColors.darkTeal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.withHeavierFontWeight(),
        )
        VerticalSpacer(height = MaterialTheme.dimensions.textSpacing)
        Text(
            text = stringResource(ResourceIds2.leaderboard_info_text),
            color = AppColors.darkTeal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
