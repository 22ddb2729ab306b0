/*
 * Renders the evaluation survey as a vertical stack of cards, each shown or hidden with an
 * animation driven by its own isVisible state. SurveySection walks data.getCards() in order, wraps
 * each card in AnimatedVisibility and hands drawing to SurveyAnswer, which picks a composable by
 * card subtype. Question answers go back into the screen data through applyPreviousAnswer, while
 * the other cards call EvaluationListener methods. Every card ends up with 24dp horizontal and 5dp
 * vertical padding.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.EvaluationAnswer
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.EvaluationQuestion
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose.TrickEvaluationV2ScreenData.Card
import app.feedback.compose.EvaluationQuestionCard
import app.feedback.compose.FeedbackUnlockedCard

/**
 * Each branch adds 24dp horizontal padding on top of whatever the caller's modifier already holds,
 * so caller padding stacks with it.
 */
@Composable
private fun SurveyAnswer(
    answer: Card,
    callback: EvaluationListener,
    onAnswer: (EvaluationQuestion, EvaluationAnswer) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each branch reads a state value, so a card recomposes when its own answer or comment
    // changes. Only question cards report through onAnswer; the others call the listener directly.
    // On the feedback card, record leads to onNext and review to onRetry.
    when (answer) {
        is Card.QuestionCard ->
            EvaluationQuestionCard(
                question = answer.question,
                selectedAnswer = answer.selectedAnswer.value,
                trickName = answer.trickItem.content.name,
                dogName = answer.dogName,
                onQuestionAnswered = { question, questionAnswer ->
                    onAnswer.invoke(question, questionAnswer)
                },
                modifier = modifier.padding(horizontal = 24.dp),
            )

        is Card.FeedbackCard ->
            FeedbackUnlockedCard(
                modifier = modifier.padding(horizontal = 24.dp),
                examItem = answer.examItem.value,
                onRecordClick = {
                    callback.onNext()
                },
                onReviewClick = {
                    callback.onRetry()
                },
            )

        is Card.TriedCard -> {
            // Tried answers go to onPartnerAnswerSelected, while helpfulness answers go to
            // onAnswerSelected, so the two choices reach separate listener methods.
            TriedSection(
                trickName = answer.trickName,
                answer = answer.selectedAnswer.value,
                onAnswerSelected = callback::onPartnerAnswerSelected,
                modifier = modifier.padding(horizontal = 24.dp),
            )
        }

        is Card.HelpfulnessCard -> {
            HelpfulnessSection(
                answer = answer.selectedAnswer.value,
                onAnswerSelected = callback::onAnswerSelected,
                modifier = modifier.padding(horizontal = 24.dp),
            )
        }

        is Card.CommentCard -> {
            // The text shown is read from the card's comment state, and onNoteChanged receives the
            // edits.
            CommentSection(
                comment = answer.comment.value,
                onCommentChanged = callback::onNoteChanged,
                modifier = modifier.padding(horizontal = 24.dp),
            )
        }
    }
}

/**
 * The modifier has no default, so each caller must pass one; it styles only the outer Column.
 */
@Composable
fun SurveySection(
    data: TrickEvaluationV2ScreenData,
    callback: EvaluationListener,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // List order is display order. A hidden card keeps its place in the loop, but
        // AnimatedVisibility drops its content once the exit ends, so it takes no space.
        data.getCards().forEach { card ->
            with(LocalDensity.current) {
                // The density scope lets roundToPx turn 40dp into pixels, for example 120 px at
                // density 3. The enter fade starts at 30% opacity. The exit uses the defaults: it
                // slides up by half the card's height, for example 100 px for a 200 px card, while
                // it shrinks and fades out fully.
                AnimatedVisibility(
                    visible = card.isVisible.value,
                    enter =
                        // Slides in from 40dp above, whatever the card's height.
                        slideInVertically {
                            -40.dp.roundToPx()
                        } +
                            expandIn(expandFrom = Alignment.Center) +
                            fadeIn(
                                initialAlpha = 0.3f,
                            ),
                    exit = slideOutVertically() + shrinkOut() + fadeOut(),
                ) {
                    // A fresh Modifier is passed, so the section's modifier never reaches
                    // individual cards.
                    SurveyAnswer(
                        answer = card,
                        callback = callback,
                        onAnswer = { question, answer ->
                            data.applyPreviousAnswer(question, answer)
                        },
                        modifier = Modifier.padding(vertical = 5.dp),
                    )
                }
            }
        }
    }
}
