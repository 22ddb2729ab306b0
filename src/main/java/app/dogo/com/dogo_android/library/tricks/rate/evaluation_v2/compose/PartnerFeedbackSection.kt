/*
 * Renders the partner-feedback questions as white rounded cards: a free-text comment, a two-choice
 * helpfulness question shown with icons, and a no/yes question that names the trick. Each public
 * section is stateless. It shows the text or answer passed in and reports changes through its
 * callback, so the caller must store the new value and pass it back before the screen reflects it.
 * All three sections put their controls inside QuestionCard. Both pill-button variants take their
 * fill and border from pillButtonColors and pillButtonBorder, so selected and unselected states
 * look the same across questions.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import evaluation.HelpfulnessAnswer
import evaluation.TriedAnswer
import resources.R
import sizes.dimensions

/**
 * Comment text field section
 */
@Composable
fun CommentSection(
    comment: String,
    onCommentChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The field fills the card's content slot and sits below the centred title.
    QuestionCard(
        title = stringResource(R.string.partner_feedback_comment_question),
        modifier = modifier
    ) {
        // Because value is the caller's comment, typed text appears only after onCommentChanged
        // feeds it back. For example, pasting 150 characters into an empty field sends just the
        // first 100. The field shows at most four lines, and the min height keeps it tall while
        // empty. The unfocused border is the same cream as the container, so an outline shows only
        // when focused (forest green) or in error.
        OutlinedTextField(
            value = comment,
            onValueChange = { onCommentChanged(it.take(100)) }, // Limit to 100 characters
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.dimensions.minHeight),
            shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius),
            placeholder = { Text(stringResource(R.string.partner_feedback_comment_placeholder)) },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            maxLines = 4,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColors.textDark,
                unfocusedTextColor = AppColors.textDark,
                errorTextColor = AppColors.textDark,
                focusedContainerColor = AppColors.cream,
                unfocusedContainerColor = AppColors.cream,
                errorContainerColor = AppColors.white,
                cursorColor = AppColors.forestGreen,
                focusedBorderColor = AppColors.forestGreen,
                unfocusedBorderColor = AppColors.cream,
                errorBorderColor = AppColors.error,
                focusedPlaceholderColor = AppColors.textHint,
                unfocusedPlaceholderColor = AppColors.textHint
            )
        )
    }
}

/**
 * Helpfulness question with two icon buttons
 */
@Composable
fun HelpfulnessSection(
    answer: HelpfulnessAnswer?,
    onAnswerSelected: (HelpfulnessAnswer) -> Unit,
    modifier: Modifier = Modifier
) {
    QuestionCard(
        title = stringResource(R.string.partner_feedback_helpfulness_question),
        modifier = modifier
    ) {
        // Both buttons have weight 1F in a full-width row, so they split the width left after the
        // spacing gap equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
            verticalAlignment = Alignment.Top
        ) {
            // Selection is derived only from the passed answer, so at most one button is
            // highlighted and a null answer highlights neither. Tapping the already selected
            // button calls onAnswerSelected again with the same value.
            PillButtonWithIcon(
                iconRes = R.drawable.ic_not_helpful,
                selected = answer == HelpfulnessAnswer.NOT_HELPFUL,
                onClick = { onAnswerSelected(HelpfulnessAnswer.NOT_HELPFUL) },
                modifier = Modifier.weight(1F)
            )
            PillButtonWithIcon(
                iconRes = R.drawable.ic_helpful,
                selected = answer == HelpfulnessAnswer.HELPFUL,
                onClick = { onAnswerSelected(HelpfulnessAnswer.HELPFUL) },
                modifier = Modifier.weight(1F)
            )
        }
    }
}

/**
 * Tried question with name parameter
 */
@Composable
fun TriedSection(
    trickName: String,
    answer: TriedAnswer?,
    onAnswerSelected: (TriedAnswer) -> Unit,
    modifier: Modifier = Modifier
) {
    // The trick name is wrapped in curly quotes before formatting. A trick named Sit appears as
    // “Sit” wherever the string resource places its argument.
    QuestionCard(
        title = stringResource(
            R.string.partner_feedback_tried_question,
            "“$trickName”"
        ),
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
            verticalAlignment = Alignment.Top
        ) {
            // NO comes before YES, matching the negative-then-positive order of the helpfulness
            // buttons. Equal weights give both buttons the same width.
            PillButton(
                text = stringResource(R.string.answer_no),
                selected = answer == TriedAnswer.NO,
                onClick = { onAnswerSelected(TriedAnswer.NO) },
                modifier = Modifier.weight(1F)
            )
            PillButton(
                text = stringResource(R.string.answer_yes),
                selected = answer == TriedAnswer.YES,
                onClick = { onAnswerSelected(TriedAnswer.YES) },
                modifier = Modifier.weight(1F)
            )
        }
    }
}

/**
 * Reusable pill button component
 */
@Composable
private fun PillButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This uses the same colour and border helpers as PillButtonWithIcon, so the two variants
    // differ only in their content.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = pillButtonColors(selected),
        border = pillButtonBorder(selected)
    ) {
        // No colour is set here, so the text takes the content colour the Button provides from
        // pillButtonColors: white when selected, midBlue otherwise.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = AppTextStyles.buttonText
        )
    }
}

/**
 * Pill button showing a tinted icon, used in the helpfulness section
 */
@Composable
private fun PillButtonWithIcon(
    iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = pillButtonColors(selected),
        border = pillButtonBorder(selected)
    ) {
        // An Image does not inherit the button's content colour, so the tint is applied explicitly
        // here. Its values mirror pillButtonColors so the icons change colour the same way the
        // text buttons do.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.dimensions.iconSize),
            colorFilter = ColorFilter.tint(
                if (selected) AppColors.white else AppColors.midBlue
            )
        )
    }
}

/**
 * Question card wrapper for all feedback sections
 */
@Composable
private fun QuestionCard(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier is applied before fillMaxWidth, so the card always spans the full
    // available width.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius),
        color = AppColors.white
    ) {
        // The padding sits inside the rounded surface. The title and content are spaced by
        // spacingSmall and centred horizontally.
        Column(
            modifier = Modifier.padding(MaterialTheme.dimensions.contentPadding),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = AppColors.midBlue,
                style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight(),
                textAlign = TextAlign.Center
            )
            // The content slot is emitted inside the same Column after the title, so it inherits
            // that spacing and centring.
            content()
        }
    }
}

/**
 * Get appropriate button colors based on selection state
 */
@Composable
private fun pillButtonColors(selected: Boolean) = if (selected) {
    // When selected, the fill and the border from pillButtonBorder are both forest green, so the
    // outline blends into the fill.
    ButtonDefaults.buttonColors(
        containerColor = AppColors.forestGreen,
        contentColor = AppColors.white
    )
} else {
    // When unselected, the fill is white with midBlue content, and the cream border outlines the
    // button against the white card.
    ButtonDefaults.buttonColors(
        containerColor = AppColors.white,
        contentColor = AppColors.midBlue
    )
}

/**
 * Get appropriate button border based on selection state
 */
@Composable
private fun pillButtonBorder(selected: Boolean) = BorderStroke(
    width = MaterialTheme.dimensions.borderWidth,
    color = if (selected) AppColors.forestGreen else AppColors.cream
)
