/*
 * Renders a survey's answer buttons in one of three arrangements chosen by ContentLayout: a
 * two-column grid, a single row, or a vertical stack. Each button takes its highlight from the
 * item's isSelected flag and reports only its answer id through onClick, so selection state lives
 * with the caller's data rather than in this code. Only the vertical stack receives
 * selectedAnswerId, and it uses it to expand a testimonial card under the chosen answer when that
 * answer has one. The remote config object sets the arrangement inside each button and whether a
 * check icon is drawn.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import app.onboarding.survey.SurveyAnswerButtonViewData
import app.onboarding.survey.SurveyAnswerTestimonialViewData

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import theme.dimens

import androidx.compose.runtime.Composable

/**
 * Dispatches to one private layout. Because selectedAnswerId reaches only the vertical layout,
 * grid and horizontal layouts never show testimonials. Clicking changes nothing visible by itself:
 * the highlight appears only after the caller supplies data with isSelected updated.
 */
@Composable
fun SurveyAnswerButtonLayout(
    buttonDataList: List<SurveyAnswerButtonViewData>,
    layoutType: ContentLayout,
    buttonLayoutConfig: RemoteConfigService,
    selectedAnswerId: String?,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        when (layoutType) {
            ContentLayout.GRID -> GridLayout(
                answers = buttonDataList,
                onAnswerClick = onClick,
                remoteConfig = buttonLayoutConfig,
            )

            ContentLayout.HORIZONTAL -> HorizontalButtonLayout(
                answers = buttonDataList,
                onAnswerClick = onClick,
                remoteConfig = buttonLayoutConfig,
            )

            ContentLayout.VERTICAL -> VerticalButtonLayout(
                answers = buttonDataList,
                selectedAnswerId = selectedAnswerId,
                onAnswerClick = onClick,
                remoteConfig = buttonLayoutConfig,
            )
        }
    }
}

@Composable
private fun GridLayout(
    answers: List<SurveyAnswerButtonViewData>,
    onAnswerClick: (String) -> Unit,
    remoteConfig: RemoteConfigService
) {
    // Splits the answers into rows of at most two, e.g. 5 answers give rows of sizes 2, 2 and 1;
    // an empty list gives no rows and an empty Column.
    val answerRows = answers.chunked(2)

    Column(
        verticalArrangement = buttonSpacing,
    ) {
        answerRows.forEach { rowAnswers ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = buttonSpacing,
            ) {
                rowAnswers.forEach { answer ->
                    SurveyAnswerButton(
                        modifier = Modifier.weight(1f),
                        answer = answer,
                        remoteConfig = remoteConfig,
                        onClick = onAnswerClick
                    )
                }

                // Fill an incomplete last row so its buttons keep the same width
                repeat(2 - rowAnswers.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun HorizontalButtonLayout(
    answers: List<SurveyAnswerButtonViewData>,
    onAnswerClick: (String) -> Unit,
    remoteConfig: RemoteConfigService
) {
    // All answers sit in one row with equal weight and no wrapping or scrolling. Each button gets
    // an equal share of the width, so buttons narrow as answers are added; 4 answers each get a
    // quarter of the width left after three 12dp gaps.
    Row(
        horizontalArrangement = buttonSpacing,
    ) {
        answers.forEach { answer ->
            SurveyAnswerButton(
                modifier = Modifier.weight(1f),
                answer = answer,
                remoteConfig = remoteConfig,
                onClick = onAnswerClick
            )
        }
    }
}

@Composable
private fun VerticalButtonLayout(
    answers: List<SurveyAnswerButtonViewData>,
    selectedAnswerId: String?,
    onAnswerClick: (String) -> Unit,
    remoteConfig: RemoteConfigService
) {
    Column(
        verticalArrangement = buttonSpacing,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        answers.forEach { answer ->
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Here the button has no weight; it fills the column width through its own
                // fillMaxWidth.
                SurveyAnswerButton(
                    answer = answer,
                    remoteConfig = remoteConfig,
                    onClick = onAnswerClick
                )
                InlineTestimonial(
                    testimonial = answer,
                    selectedAnswerId = selectedAnswerId
                )
            }
        }
    }
}

@Composable
private fun InlineTestimonial(
    testimonial: SurveyAnswerButtonViewData,
    selectedAnswerId: String?,
) {
    AnimatedVisibility(
        visible = testimonial.isSelected && testimonial.testimonial != null && selectedAnswerId == testimonial.id,
        enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
    ) {
        // The null check yields a non-null value for the card. The content can still be composed
        // while the exit animation runs, and if the testimonial is null then, nothing is drawn.
        testimonial.testimonial?.let { content ->
            InlineTestimonialCard(
                testimonial = content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = MaterialTheme.dimens.QSize,
                        start = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
            )
        }
    }
}

@Composable
private fun TestimonialTitle(text: String) {
    // A leading "NN% " is shown separately from the rest of the title
    val regex = "^\\d+%\\s".toRegex()
    val match = regex.find(text)
    val percentage = match?.value?.trim()
    // For "87% of owners agree", percentage is "87%" and textToDisplay is "of owners agree". For
    // "87%agree" there is no match, and the whole title goes into the single Text below.
    val textToDisplay = if (match == null) text else text.removePrefix(match.value).trim()

    if (percentage == null) {
        Text(
            text = text,
            style = AppTextStyles.headingLSemibold,
            color = AppColors.onSurface,
        )
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.QSize),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = percentage,
                style = withHeavierFontWeight(MaterialTheme.typography.headlineLarge),
                color = AppColors.onSurface,
            )
            // Weight gives the rest of the title the width left after the number, so long text
            // wraps beside the number instead of pushing it away.
            Text(
                text = textToDisplay,
                style = AppTextStyles.headingLSemibold,
                color = AppColors.onSurface,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun SurveyAnswerButton(
    answer: SurveyAnswerButtonViewData,
    remoteConfig: RemoteConfigService,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // All three colours use a 300 ms tween and retarget whenever isSelected changes, so rapid taps
    // blend from the current colour rather than jumping.
    val textColorFraction by animateColorAsState(
        targetValue = if (answer.isSelected) {
            AppColors.onSurface
        } else {
            AppColors.onSurfaceVariant
        },
        animationSpec = tween(300),
        label = "text color animation"
    )
    val backgroundColorFraction by animateColorAsState(
        targetValue = if (answer.isSelected) {
            AppColors.surfaceContainer
        } else {
            AppColors.surface
        },
        animationSpec = tween(300),
        label = "background color animation"
    )
    val borderColorFraction by animateColorAsState(
        targetValue = if (answer.isSelected) {
            AppColors.primary
        } else {
            AppColors.surfaceBorder
        },
        animationSpec = tween(300),
        label = "border color animation"
    )

    // The 50 is a percentage of the shape's size, so the corners form a pill whatever the button
    // height.
    val shape = RoundedCornerShape(50)

    // The caller's modifier comes first so a parent weight is kept. Clip precedes border,
    // background and clickable, so the fill and the press ripple stay inside the pill.
    Box(
        modifier = modifier
            .clip(shape)
            .border(
                width = MaterialTheme.dimens.strokeThin,
                color = borderColorFraction,
                shape = shape
            )
            .background(backgroundColorFraction)
            .fillMaxWidth()
            .clickable(onClick = { onClick(answer.id) })
    ) {
        Row(
            modifier = Modifier
                .padding(MaterialTheme.dimens.ESize)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = remoteConfig.contentArrangement
        ) {
            // When shown, the icon crossfades over 300 ms between its filled and outline drawables
            // as isSelected flips.
            if (remoteConfig.isSelectedIconVisible) {
                Crossfade(
                    targetState = answer.isSelected,
                    animationSpec = tween(300),
                    label = "cross fade animation",
                ) { checked ->
                    ChoiceButtonIcon(checked = checked)
                }
            }

            Text(
                text = answer.text,
                color = textColorFraction,
                style = withHeavierFontWeight(MaterialTheme.typography.bodyMedium),
            )
        }
    }

}

@Composable
private fun ChoiceButtonIcon(checked: Boolean, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = if (checked) R.drawable.ic_answer_button_filled else R.drawable.ic_answer_button),
        contentDescription = "",
        modifier = modifier,
    )
}

@Composable
private fun InlineTestimonialCard(
    testimonial: SurveyAnswerTestimonialViewData,
    modifier: Modifier = Modifier
) {
    // Read once and reused for every size in the card.
    val dimens = MaterialTheme.dimens
    val shape = RoundedCornerShape(dimens.ESize)
    // The card has two stacked parts inside one rounded border. The upper part holds the title,
    // divider, quote and author on surfaceContainer. The lower part is a full-width footer on
    // surface.
    Column(
        modifier = modifier
            .clip(shape)
            .border(
                width = dimens.strokeThin,
                color = AppColors.onSurface.copy(alpha = 0.12f),
                shape = shape
            )
            .background(AppColors.surfaceContainer)
    ) {
        Column(
            modifier = Modifier
                .padding(start = dimens.ESize, top = dimens.ESize, end = dimens.ESize),
        ) {
            // The fact goes through TestimonialTitle, so a leading percentage is split out and
            // emphasised.
            TestimonialTitle(text = testimonial.fact)
            Spacer(modifier = Modifier.height(dimens.KSize))
            HorizontalDivider(thickness = dimens.strokeThin, color = AppColors.onSurfaceMedium)
            Spacer(modifier = Modifier.height(dimens.KSize))

            Text(
                text = testimonial.testimonial,
                color = AppColors.onSurface,
                style = withHeavierFontWeight(withHeavierFontWeight(MaterialTheme.typography.labelMedium)),
            )
            Spacer(modifier = Modifier.height(dimens.SSize))

            val author = testimonial.authorName.trim()
            // Adds a leading "- " unless the trimmed name already contains a hyphen anywhere.
            // "Owner" becomes "- Owner", while any name that already contains a hyphen is shown
            // unchanged.
            val rephrasedContent = if (!author.contains("-")) "- $author" else author

            Text(
                text = rephrasedContent,
                color = AppColors.onSurfaceVariant,
                style = withHeavierFontWeight(MaterialTheme.typography.labelMedium),
            )
            Spacer(modifier = Modifier.height(dimens.KSize))
        }
        // The footer spans the full card width with its own background and fixed resource text,
        // independent of the testimonial data.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface)
                .padding(dimens.QSize),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.survey_testimonials_reviewed_by_our_team),
                color = AppColors.onSurfaceMedium,
                style = withHeavierFontWeight(withHeavierFontWeight(MaterialTheme.typography.labelMedium)),
            )
        }
    }
}

/**
 * A single 12dp spacing serves both row and column gaps in all three layouts, so changing it
 * changes every layout.
 */
private val buttonSpacing = Arrangement.spacedBy(12.dp)
