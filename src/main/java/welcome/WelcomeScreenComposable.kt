/*
 * Builds the onboarding welcome screen: a toolbar, a two-line heading, a media area, a primary
 * start button and an optional login text button. WelcomeScreenView reads its media kind and login
 * visibility from OnboardingWelcomeScreenData and hands button taps to the onStart and onLogin
 * callbacks. Media picks between a bundled drawable and a bundled video, and the video path goes
 * through VideoPlayer.
 */
package welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.datasource.RawResourceDataSource

import app.dogo.com.dogo_android.compose.AppText
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.DogoButton
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.video.ResizeMode
import app.dogo.com.dogo_android.feature.video.VideoSource
import app.dogo.com.dogo_android.feature.video.VideoPlayer as AppVideoPlayer
import app.dogo.com.dogo_android.onboarding_v2.ui.welcome.OnboardingWelcomeScreenData

import resources.R
import toolbar.OnboardingToolbar

/**
 * Shows the media kind chosen by the screen data, passing the caller's modifier unchanged so the
 * parent's size and clipping apply to either branch; the image has a null content description, so
 * it gets no accessibility label.
 */
@Composable
private fun Media(mediaType: OnboardingWelcomeScreenData.WelcomeMediaType, modifier: Modifier = Modifier) {
    when (mediaType) {
        OnboardingWelcomeScreenData.WelcomeMediaType.IMAGE -> {
            Image(
                painterResource(R.drawable.puppy_dog_play),
                null,
                modifier
            )
        }

        OnboardingWelcomeScreenData.WelcomeMediaType.VIDEO -> {
            VideoPlayer(modifier)
        }
    }
}

/**
 * Plays the bundled raw video once, muted, starting on its own, with no controls and no loading
 * indicator.
 */
@Composable
private fun VideoPlayer(modifier: Modifier) {
    // remember keeps the same raw-resource URI across recompositions, so the player source is not
    // rebuilt each time this recomposes.
    val uri = remember {
        RawResourceDataSource.buildRawResourceUri(R.raw.dog_video)
    }
    AppVideoPlayer(
        modifier = modifier,
        source = VideoSource.UserUploadedVideoSource(
            uri,
            autoPlay = true,
            loop = false,
            muted = true,
            showControls = false
        ),
        resizeMode = ResizeMode.FIXED_WIDTH,
        showLoading = false
    )
}

@Composable
fun WelcomeScreenView(
    screenData: OnboardingWelcomeScreenData,
    onStart: () -> Unit,
    onLogin: () -> Unit
) {
    // Serves both as the heading style and as the upper bound of its font size range.
    val h1 = MaterialTheme.typography.headlineLarge.withHeavierFontWeight()

    Scaffold(
        topBar = { OnboardingToolbar() }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 24.dp)
                .padding(bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Font size is bounded by 12.sp below and h1.fontSize above, and the text is capped at two
            // lines.
            AppText(
                text = stringResource(R.string.onboarding_welcome_body_1),
                fontSize = FontSizeRange(12.sp, h1.fontSize),
                color = colorResource(R.color.onboarding_welcome_text),
                textAlign = TextAlign.Justify,
                maxLines = 2,
                style = h1
            )

            Spacer(Modifier.size(24.dp))
            // weight(1f) gives the media all the column height left after the text, spacers and
            // buttons are measured, so on short screens the media shrinks while the buttons stay
            // visible; the 10.dp clip rounds both image and video.
            Media(
                screenData.media,
                modifier = Modifier.weight(1f)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
            )

            Spacer(Modifier.size(16.dp))
            DogoButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.onboarding_welcome_get_started_button_title),
                style = ButtonStyle.PRIMARY,
                onClick = onStart
            )

            // When hidden, both the login button and its 8.dp spacer are left out, so the start
            // button ends the column.
            if (screenData.isLoginVisible) {
                Spacer(Modifier.size(8.dp))
                DogoButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.already_a_member),
                    style = ButtonStyle.TEXT,
                    onClick = onLogin
                )
            }
        }
    }
}
