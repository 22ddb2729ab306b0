/*
 * Renders an evaluation question as a rounded card: localized question text above a set of answer
 * buttons. EvaluationQuestionCard picks the question wording, then hands the question's answers
 * and layout to AnswerList. AnswerList routes them to a horizontal or vertical list, and each list
 * draws one EvaluationQuestionButton per answer. The caller owns the selection: it passes
 * selectedAnswer in and receives taps through onQuestionAnswered, and this code keeps no state of
 * its own besides remembered click lambdas.
 */
package app.feedback.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.AnswerLayout
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.EvaluationAnswer
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.EvaluationQuestion
import app.dogo.resources.ColorRes
import app.dogo.resources.ResourceIds2

@Composable
private fun AnswerList(
    answers: List<EvaluationAnswer>,
    selectedAnswer: EvaluationAnswer?,
    answerLayout: AnswerLayout,
    onAnswerClicked: (EvaluationAnswer) -> Unit
) {
    // Both branches cache the forwarding lambda with remember keyed on onAnswerClicked, so the
    // child list gets a new callback instance only when the caller's callback changes.
    when (answerLayout) {
        AnswerLayout.HORIZONTAL ->
            HorizontalAnswerList(
                answers = answers,
                onAnswerClicked = remember(onAnswerClicked) { { answer -> onAnswerClicked(answer) } },
                selectedAnswer = selectedAnswer
            )

        AnswerLayout.VERTICAL ->
            VerticalAnswerList(
                answers = answers,
                onAnswerClicked = remember(onAnswerClicked) { { answer -> onAnswerClicked(answer) } },
                selectedAnswer = selectedAnswer
            )
    }
}

@Composable
private fun EvaluationQuestionButton(
    text: String,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The selected state inverts the palette, with an accent fill and surface-colored text, while
    // the unselected button uses a surface fill and primary text.
    val colors = if (selected) {
        ButtonDefaults.buttonColors(
            containerColor = colorResource(ColorRes.accent),
            contentColor = colorResource(ColorRes.surface),
        )
    } else {
        ButtonDefaults.buttonColors(
            containerColor = colorResource(ColorRes.surface),
            contentColor = colorResource(ColorRes.textPrimary),
        )
    }

    // The border stays 1.dp in both states and only its color changes, so selecting an answer does
    // not change the button's size.
    val border = if (selected) {
        BorderStroke(
            width = 1.dp,
            color = colorResource(ColorRes.accent),
        )
    } else {
        BorderStroke(
            width = 1.dp,
            color = colorResource(ColorRes.outline),
        )
    }

    Button(
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        border = border,
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = AppTextStyles.buttonLabel(),
        )
    }
}

@Composable
fun EvaluationQuestionCard(
    question: EvaluationQuestion,
    selectedAnswer: EvaluationAnswer?,
    trickName: String,
    dogName: String,
    onQuestionAnswered: (EvaluationQuestion, EvaluationAnswer) -> Unit,
    modifier: Modifier,
) {
    // An empty dogName falls back to the default name resource. Only the WAS_SUCCESSFUL wording
    // uses this value.
    val dogNameToDisplay = if (dogName.isEmpty()) stringResource(ResourceIds2.defaultDogName) else dogName
    // This when is an expression assigned to a val, so it must cover every EvaluationQuestion
    // case; a newly added question will not compile until it gets its own text here.
    val questionText = when (question) {
        EvaluationQuestion.HAVE_YOU_TRIED -> {
            // The trick name is wrapped in curly quotes before formatting, so trickName "Sit" is
            // passed as “Sit”.
            stringResource(ResourceIds2.haveYouTriedQuestion, "“$trickName”")
        }

        EvaluationQuestion.NOT_TRIED_REASON -> {
            stringResource(ResourceIds2.notTriedReasonQuestion)
        }

        EvaluationQuestion.WAS_SUCCESSFUL -> {
            stringResource(ResourceIds2.wasSuccessfulQuestion, dogNameToDisplay)
        }
    }
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = colorResource(ColorRes.surface),
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = questionText,
                style = withHeavierFontWeight(MaterialTheme.typography.bodyLarge),
                color = colorResource(ColorRes.textPrimary),
                textAlign = TextAlign.Center,
            )

            // The remembered lambda binds the current question, so answer buttons report a
            // (question, answer) pair. Keying on both values rebuilds the lambda when either one
            // changes.
            AnswerList(
                answers = question.answers,
                selectedAnswer = selectedAnswer,
                answerLayout = question.answerLayout,
                onAnswerClicked = remember(
                    onQuestionAnswered,
                    question
                ) { { answer: EvaluationAnswer -> onQuestionAnswered(question, answer) } },
            )
        }
    }
}

@Composable
private fun HorizontalAnswerList(
    answers: List<EvaluationAnswer>,
    onAnswerClicked: (EvaluationAnswer) -> Unit,
    selectedAnswer: EvaluationAnswer?,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Modifier.weight(1f) on every button splits the row's width equally, so three answers
        // each get a third.
        answers.forEach { answer ->
            EvaluationQuestionButton(
                text = stringResource(answer.stringRes),
                onClick = remember(
                    onAnswerClicked,
                    answer
                ) { { onAnswerClicked(answer) } },
                selected = answer == selectedAnswer,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun VerticalAnswerList(
    answers: List<EvaluationAnswer>,
    onAnswerClicked: (EvaluationAnswer) -> Unit,
    selectedAnswer: EvaluationAnswer?,
) {
    // The Column adds no spacing, so buttons stack with only the Button's own spacing between
    // them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each button sits in its own Row and uses fillMaxWidth, so every answer spans the full
        // width however long its label is.
        answers.forEach { answer ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                EvaluationQuestionButton(
                    text = stringResource(answer.stringRes),
                    onClick = remember(
                        onAnswerClicked,
                        answer
                    ) { { onAnswerClicked(answer) } },
                    selected = answer == selectedAnswer,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
