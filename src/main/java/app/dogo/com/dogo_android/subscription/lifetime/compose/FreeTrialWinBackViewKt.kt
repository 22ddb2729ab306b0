/*
 * Renders a full-screen offer with a close toolbar, an illustration, a title, a subtitle, a
 * continue button and a price note. FreeTrialWinBackView builds the Scaffold and fades in a column
 * once a formatted price is supplied. Until then the body stays empty. Header sits at the top and
 * Footer at the bottom. The close and continue callbacks pass straight through to the toolbar and
 * the button. The loading flag reaches only the button.
 */
package app.dogo.com.dogo_android.subscription.lifetime.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppText
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.DrawableRes
import resources.ResourceIds
import theme.dimensions
import toolbar.OnboardingToolbar
import toolbar.OnboardingToolbarNavigation

/**
 * Upper bound for the illustration height. With ContentScale.Fit the image scales down to fit
 * inside it and keeps its aspect ratio, so on tall screens it cannot crowd out the title and
 * footer.
 */
private val ILLUSTRATION_MAX_HEIGHT = 280.dp

@Composable
private fun Footer(
    formattedPrice: String,
    isLoading: Boolean,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        dogoButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(ResourceIds.win_back_continue),
            onClick = onContinueClick,
            isLoading = isLoading,
        )

        VerticalSpacer(height = MaterialTheme.dimensions.footerSpacing)
        // The formatted price is substituted into the string resource's placeholder, so the
        // previews' "$30" appears inside the note text.
        Text(
            text = stringResource(ResourceIds.win_back_price_note, formattedPrice),
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.slateGray,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun FreeTrialWinBackView(
    formattedPrice: String?,
    isLoading: Boolean,
    onContinueClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // isTraversalGroup makes accessibility services read this screen's children as one group. The
    // test tag lets UI tests find the screen.
    Scaffold(
        modifier =
            modifier
                .semantics { isTraversalGroup = true }
                .testTag("screen_subscription_free_trial_win_back"),
        topBar = {
            OnboardingToolbar(
                OnboardingToolbarNavigation(
                    type = OnboardingToolbarNavigation.NavigationType.CLOSE,
                    onClick = onCloseClick,
                ),
            )
        },
        containerColor = AppColors.white,
    ) { contentPadding ->

        AnimatedVisibility(
            visible = formattedPrice != null,
            enter = fadeIn(),
        ) {
            // The visible flag does not narrow the nullable type inside the content lambda, so
            // this check smart-casts the price to String for Footer. If the price goes back to
            // null, nothing is drawn while the content animates out.
            if (formattedPrice != null) {
                // Padding order matters. Scaffold's contentPadding keeps the column below the
                // toolbar. navigationBarsPadding keeps the footer clear of the system navigation
                // bar, and screen padding is applied last as the inner margin. SpaceBetween pins
                // Header to the top and Footer to the bottom, with any spare height between them.
                Column(
                    modifier =
                        Modifier
                            .padding(contentPadding)
                            .fillMaxSize()
                            .navigationBarsPadding()
                            .padding(MaterialTheme.dimensions.screenPadding),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Header()

                    Footer(
                        formattedPrice = formattedPrice,
                        isLoading = isLoading,
                        onContinueClick = onContinueClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun Header(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(DrawableRes.win_back_illustration),
            contentScale = ContentScale.Fit,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = ILLUSTRATION_MAX_HEIGHT),
            contentDescription = null,
        )

        VerticalSpacer(height = MaterialTheme.dimensions.screenPadding)
        // The heavier-weight headline style supplies both the text style and the top of the font
        // size range. The range's upper bound therefore equals the style's own size, and its lower
        // bound is 12.sp. The title is capped at three lines.
        AppText(
            text = stringResource(ResourceIds.win_back_title),
            fontSizeRange =
                FontSizeRange(
                    minSize = 12.sp,
                    maxSize = MaterialTheme.typography.headlineSmall.withHeavierFontWeight().fontSize,
                ),
            style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight(),
            textAlign = TextAlign.Center,
            color = AppColors.midBlue,
            maxLines = 3,
        )

        VerticalSpacer(height = MaterialTheme.dimensions.titleSpacing)
        Text(
            text = stringResource(ResourceIds.win_back_subtitle),
            style = MaterialTheme.typography.bodyLarge,
            color = AppColors.midBlue,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Preview of the loaded state with a sample price and no-op callbacks.
 */
@Composable
@Preview
private fun PreviewFreeTrialWinBackView() {
    DogoTheme {
        FreeTrialWinBackView(
            formattedPrice = "$30",
            isLoading = false,
            onContinueClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Same as the first preview, but with isLoading set to true so the button renders in its loading
 * state.
 */
@Composable
@Preview
private fun PreviewFreeTrialWinBackViewLoading() {
    DogoTheme {
        FreeTrialWinBackView(
            formattedPrice = "$30",
            isLoading = true,
            onContinueClick = {},
            onCloseClick = {},
        )
    }
}
