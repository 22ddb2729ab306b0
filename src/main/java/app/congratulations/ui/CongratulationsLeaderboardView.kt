/*
 * Draws a full-screen congratulations view for a leaderboard result and reports the continue tap
 * through onContinue. The content's completed image URL feeds the layered Decoration header, and
 * the content itself goes to LeagueNameBanner. The LeaderboardType chooses the header and
 * sub-header strings through two enum extensions. The continue button is stacked over the bottom
 * of the root Box rather than placed inside the Column.
 */
package app.congratulations.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.InitialFadeIn
import app.dogo.com.dogo_android.compose.NetworkImage
import app.dogo.com.dogo_android.compose.PrimaryButton
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui.LeagueNameBanner
import app.dogo.resources.R

@Composable
fun CongratulationsLeaderboardView(congratulationsLeaderboard: CongratulationsLeaderboard, onContinue: () -> Unit) {
    // Shared by the content column and the continue button so their side edges line up.
    val horizontalPadding = 24.dp
    InitialFadeIn {
        // Box children overlap, so the Column is pinned to the top and the button, drawn later,
        // sits above it at the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.SurfaceColors.blushPink)
        ) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Decoration(congratulationsLeaderboard.content.completedImageUrl)
                // fillMaxSize takes the height left below the decoration, so the content
                // background runs to the screen bottom behind the button.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.SurfaceColors.contentBackground)
                        .padding(horizontal = horizontalPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LeagueNameBanner(congratulationsLeaderboard.content)
                    VerticalSpacer(height = 28.dp)
                    // Header and sub-header both come from the LeaderboardType, so a STAYED or
                    // PROMOTED value selects a matching pair of texts.
                    Text(
                        congratulationsLeaderboard.type.getHeaderString(),
                        color = AppColors.sunnyYellow,
                        style = MaterialTheme.typography.headlineMedium.withHeavierFontWeight(),
                        textAlign = TextAlign.Center
                    )
                    VerticalSpacer(height = 10.dp)
                    Text(
                        congratulationsLeaderboard.type.getSubHeaderString(),
                        color = AppColors.sunnyYellow,
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Modifier order matters here: the 24dp bottom gap is added above the navigation bar
            // inset, and the horizontal padding matches the content column.
            PrimaryButton(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 24.dp)
                    .padding(horizontal = horizontalPadding),
                stringResource(R.string.continue_label),
                onClick = onContinue
            )
        }
    }
}

/**
 * Stacks a full-width background image with a bottom-anchored group that holds a foreground image
 * and the league image loaded from imageUrl.
 */
@Composable
private fun Decoration(imageUrl: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.leaderboard_decoration_background),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // Lifted 38dp from the decoration's bottom, and its children share bottom-centre
        // alignment.
        Box(
            modifier = Modifier
                .padding(bottom = 38.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The extra 42dp of bottom padding keeps this image's lower edge above the network
            // image's lower edge.
            Image(
                painter = painterResource(R.drawable.leaderboard_decoration_foreground),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 42.dp),
                contentScale = ContentScale.FillWidth
            )
            // Declared last, so it is drawn on top of the foreground image.
            NetworkImage(
                url = imageUrl,
                contentDescription = stringResource(R.string.league_image_description)
            )
        }
    }
}

@Composable
private fun CongratulationsLeaderboard.LeaderboardType.getHeaderString(): String {
    // The when is an expression over the enum, so adding a LeaderboardType value fails to compile
    // until a string is mapped here.
    val headerRes = when (this) {
        CongratulationsLeaderboard.LeaderboardType.STAYED -> R.string.leaderboard_stayed_header
        CongratulationsLeaderboard.LeaderboardType.PROMOTED -> R.string.leaderboard_promoted_header
    }
    return stringResource(headerRes)
}

@Composable
fun CongratulationsLeaderboard.LeaderboardType.getSubHeaderString(): String {
    val subHeaderRes = when (this) {
        CongratulationsLeaderboard.LeaderboardType.STAYED -> R.string.leaderboard_stayed_sub_header
        CongratulationsLeaderboard.LeaderboardType.PROMOTED -> R.string.leaderboard_promoted_sub_header
    }
    return stringResource(subHeaderRes)
}
