/*
 * Renders the survey's bottom call-to-action area, fading the whole section in and out as its
 * visibility flag changes. The section sits inside bottomBarSurface, which receives the list's
 * scroll state, and stacks a primary button with an optional secondary one. Each button resolves
 * its label from either a string resource or plain text and crossfades when its enabled state
 * flips. A click reports the clicked button's data back through onCtaClick.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.toolbars.bottomBarSurface
import app.dogo.resources.ColorRes
import app.onboarding.survey.SurveyCtaButton as SurveyCtaButtonData
import app.onboarding.survey.SurveyCtaButton.CtaButtonLabel.Plain as PlainLabel
import app.onboarding.survey.SurveyCtaButton.CtaButtonLabel.StringRes as StringResLabel
import app.onboarding.survey.SurveyCtaButton.Primary as PrimaryCtaButton
import app.onboarding.survey.SurveyCtaButton.Text as TextCtaButton
import app.onboarding.survey.SurveyCtaSectionData

@Composable
fun SurveyBottomCtaSection(
    ctaSectionData: SurveyCtaSectionData,
    lazyListState: LazyListState,
    onCtaClick: (SurveyCtaButtonData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same 12dp is applied as padding and then consumed as insets, so the IME padding applied
    // after it subtracts those 12dp and the keyboard inset does not stack on top of them.
    val padding = PaddingValues(bottom = 12.dp)
    AnimatedVisibility(
        visible = ctaSectionData.isVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        bottomBarSurface(
            lazyListState = lazyListState,
            content = {
                Column(
                    // the last call adds the layout library's window-insets padding
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(colorResource(ColorRes.ctaSectionBackground))
                            .padding(horizontal = 24.dp)
                            .padding(padding)
                            .consumeWindowInsets(padding)
                            .imePadding(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Together with the 8dp arrangement gap, this leaves 24dp above the primary
                    // button.
                    Spacer(modifier = Modifier.height(16.dp))
                    // The remembered lambda is rebuilt only when the callback or the section data
                    // changes, so the button receives the same onClick instance across
                    // recompositions.
                    SurveyCtaButton(
                        button = ctaSectionData.primaryButton,
                        onClick = remember(onCtaClick, ctaSectionData) {
                            { onCtaClick(ctaSectionData.primaryButton) }
                        }
                    )
                    // Without a secondary button, the 8dp arrangement gap plus this spacer gives
                    // 16dp below the primary button, before the column's 12dp bottom padding.
                    if (ctaSectionData.secondaryButton != null) {
                        SurveyCtaButton(
                            button = ctaSectionData.secondaryButton,
                            onClick = remember(onCtaClick, ctaSectionData) {
                                { onCtaClick(ctaSectionData.secondaryButton) }
                            }
                        )
                    } else {
                        // keeps the bottom spacing when there is no secondary button
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            },
        )
    }
}

@Composable
private fun SurveyCtaButton(
    button: SurveyCtaButtonData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both whens have no else branch, so they cover every button and label subtype, and the label
    // is resolved once outside the Crossfade so both fading copies show the same text.
    val labelText = when (val lbl = when (button) {
        is PrimaryCtaButton -> button.textType
        is TextCtaButton -> button.textType
    }) {
        is StringResLabel -> stringResource(lbl.stringRes)
        is PlainLabel -> lbl.text
    }
    // Only the enabled flag is animated; during the 300ms fade, each copy of the button receives
    // its own state as it, so the outgoing copy keeps its old enabled value.
    Crossfade(
        targetState = button.isEnabled,
        modifier = modifier,
        animationSpec = tween(durationMillis = 300),
        label = "cross fade animation"
    ) {
        dogoButton(
            modifier = Modifier.fillMaxWidth(),
            text = labelText,
            onClick = onClick,
            enabled = it,
            style = button.style,
        )
    }

}
