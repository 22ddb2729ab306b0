package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.EvaluationAnswer
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.EvaluationQuestion
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import evaluation.HelpfulnessAnswer
import evaluation.TriedAnswer
import tortetro.TorteTroMapper

/**
 * Data holder for the evaluation v2 screen.
 * Contains all the necessary data for the evaluation flow, including visible Cards using
 * discriminated unions for type-safe card rendering.
 *
 * Card visibility is stored as state in each Card type, with visibility changes driven
 * by question and answer combinations.
 */
data class TrickEvaluationV2ScreenData(
    val trickItem: TrickItem,
    private val dogName: String,
    private val dogId: String,
    val articleId: String?,
    private val isFavoriteLiveData: MutableLiveData<Boolean>,
    val isSavingInProgress: LiveData<Boolean>,
    private val shouldRequestPartnerFeedback: Boolean,
) {
    // Must be initialized before the cards, which share this state.
    private var torteTro = mutableStateOf(buildTorteTro(trickItem.submission))

    fun getCards(): List<Card> = cards.value

    /**
     * The card set is chosen once here, from shouldRequestPartnerFeedback. Nothing in this class
     * reassigns the list, so only the states inside the cards change. This initializer reads
     * torteTro, which is why that property is declared above it.
     */
    private val cards = mutableStateOf(
        if (shouldRequestPartnerFeedback) createPartnerCards()
        else createSelfAssessmentCards()
    )

    private fun createPartnerCards(): List<Card> {
        // Only the TriedCard starts visible. The rest are revealed by syncCardVisibility.
        val triedCard = Card.TriedCard(trickItem.content.name, mutableStateOf(null), mutableStateOf(true))

        val helpfulnessCard = Card.HelpfulnessCard(mutableStateOf(null), mutableStateOf(false))

        val commentCard = Card.CommentCard(mutableStateOf(""), mutableStateOf(false))

        val feedbackCard = Card.FeedbackCard(torteTro, mutableStateOf(false))

        return listOf(triedCard, helpfulnessCard, commentCard, feedbackCard)
    }

    private fun createSelfAssessmentCards(): List<Card> {
        // Only the first question starts visible. The others are revealed by applyPreviousAnswer.
        val questionCard1 = Card.QuestionCard(
            question = EvaluationQuestion.HAVE_YOU_TRIED,
            selectedAnswer = mutableStateOf(null),
            dogName = dogName,
            trickItem = trickItem,
            isVisible = mutableStateOf(true),
        )

        val questionCard2 = Card.QuestionCard(
            question = EvaluationQuestion.NOT_TRIED_REASON,
            selectedAnswer = mutableStateOf(null),
            dogName = dogName,
            trickItem = trickItem,
            isVisible = mutableStateOf(false),
        )

        val questionCard3 = Card.QuestionCard(
            question = EvaluationQuestion.WAS_SUCCESSFUL,
            selectedAnswer = mutableStateOf(null),
            dogName = dogName,
            trickItem = trickItem,
            isVisible = mutableStateOf(false),
        )

        return listOf(questionCard1, questionCard2, questionCard3, Card.FeedbackCard(torteTro, mutableStateOf(false)))
    }

    /**
     * These getters return "" or null in self-assessment mode, because the partner cards do not
     * exist there.
     */
    val commentText: String
        get() = getCards().filterIsInstance<Card.CommentCard>().firstOrNull()?.comment?.value ?: ""

    val helpfulnessAnswer: HelpfulnessAnswer?
        get() = getCards().filterIsInstance<Card.HelpfulnessCard>().firstOrNull()?.selectedAnswer?.value

    val triedAnswer: TriedAnswer?
        get() = getCards().filterIsInstance<Card.TriedCard>().firstOrNull()?.selectedAnswer?.value

    fun setComment(newValue: String) {
        // Input is cut to 100 characters. For example, a 120-character paste keeps the first 100.
        // In self-assessment mode there is no CommentCard, and the call does nothing.
        getCards().filterIsInstance<Card.CommentCard>().firstOrNull()?.comment?.value = newValue.take(100)
    }

    fun setHelpfulnessAnswer(answer: HelpfulnessAnswer) {
        // Returns without effect in self-assessment mode, which has no HelpfulnessCard.
        val helpfulnessCard = getCards().filterIsInstance<Card.HelpfulnessCard>().firstOrNull() ?: return
        helpfulnessCard.selectedAnswer.value = answer
        syncCardVisibility()
    }

    fun setTriedAnswer(answer: TriedAnswer) {
        val triedCard = getCards().filterIsInstance<Card.TriedCard>().firstOrNull() ?: return
        triedCard.selectedAnswer.value = answer
        syncCardVisibility()
    }

    /**
     * Synchronizes TriedCard-dependent card visibility for [Card.HelpfulnessCard], [Card.CommentCard]
     * and [Card.FeedbackCard].
     *
     * Called when the answer on a parent card changes. Each dependent card's visibility is
     * determined by both the TriedCard answer and its own answer state:
     * - [Card.HelpfulnessCard]: visible only when the TriedCard answer is [TriedAnswer.YES].
     *   When hidden, its answer is cleared to null.
     * - [Card.CommentCard]: visible only when the TriedCard answer is [TriedAnswer.YES]
     *   AND the [Card.HelpfulnessCard] has an answer set. When hidden, its comment is cleared to "".
     * - [Card.FeedbackCard]: visible when [Card.HelpfulnessCard] has an answer set
     *   AND the trick's content has feedback enabled.
     */
    private fun syncCardVisibility() {
        // The tried answer is read once, but helpfulnessAnswer is re-read for each card. Because
        // HelpfulnessCard comes before CommentCard and FeedbackCard in the list, a switch from YES
        // to NO clears the helpfulness answer first. That in turn hides the comment and feedback
        // cards in the same pass.
        val triedAnswer = this.triedAnswer

        // Process each card in order - HelpfulnessCard before CommentCard
        for (card in getCards()) {
            when (card) {
                is Card.HelpfulnessCard -> {
                    val isVisible = triedAnswer == TriedAnswer.YES
                    card.isVisible.value = isVisible
                    if (!isVisible) {
                        card.selectedAnswer.value = null
                    }
                }
                is Card.CommentCard -> {
                    // Reads helpfulnessCard.selectedAnswer.value which was already set above
                    val isVisible = triedAnswer == TriedAnswer.YES && helpfulnessAnswer != null
                    card.isVisible.value = isVisible
                    if (!isVisible) {
                        card.comment.value = ""
                    }
                }
                is Card.FeedbackCard -> {
                    // The tried answer is not checked here. A non-null helpfulness answer already
                    // implies YES, because the HelpfulnessCard branch clears it otherwise.
                    val isVisible = helpfulnessAnswer != null && trickItem.content.allowVideoSubmission
                    card.isVisible.value = isVisible
                }
                else -> Unit
            }
        }
    }

    /**
     * Cascades visibility and answers to all cards when a card's answer changes.
     */
    fun applyPreviousAnswer(
        previousQuestion: EvaluationQuestion,
        previousAnswer: EvaluationAnswer,
    ) {
        for (card in getCards()) {
            when (card) {
                is Card.QuestionCard -> {
                    // This clears the answers of questions that become hidden. For example,
                    // answering HAVE_YOU_TRIED with YES shows WAS_SUCCESSFUL and hides
                    // NOT_TRIED_REASON, dropping its answer. The answered card itself stays
                    // visible, so the answer set next is kept.
                    card.updateVisibilityFor(previousQuestion, previousAnswer)
                    if (card.question == previousQuestion) {
                        card.updateSelectedAnswer(previousQuestion, previousAnswer)
                    }
                }
                is Card.FeedbackCard -> {
                    // Feedback is forced hidden when the trick has feedback disabled. Otherwise
                    // only an answer to WAS_SUCCESSFUL shows it, and any other answer hides it
                    // again.
                    card.updateVisibility(previousQuestion, !trickItem.content.allowVideoSubmission)
                }
                else -> Unit
            }
        }
    }

    // Whether the submit button should be enabled.
    val isSubmitEnabled: Boolean by derivedStateOf {
        // In self-assessment mode, an answer to HAVE_YOU_TRIED alone does not enable submit. One
        // of the two follow-up questions must be answered.
        if (!shouldRequestPartnerFeedback) {
            // For self-assessment, check if we have question cards with answers
            val cards = getCards()
            if (cards.isEmpty()) {
                false
            } else {
                cards.any { card ->
                    card is Card.QuestionCard &&
                            card.question in listOf(EvaluationQuestion.NOT_TRIED_REASON, EvaluationQuestion.WAS_SUCCESSFUL) &&
                            card.selectedAnswer.value != null
                }
            }
        } else {
            // In partner mode, NO is enough to submit. YES also needs a helpfulness answer, and
            // the comment is never required.
            val triedAnswerValue = triedAnswer ?: return@derivedStateOf false
            when (triedAnswerValue) {
                TriedAnswer.NO -> Unit
                TriedAnswer.YES -> {
                    if (helpfulnessAnswer == null) return@derivedStateOf false
                }
            }
            true
        }
    }

    // Whether the not-tried reason is answered as unclear.
    val isUnclearHintShown: Boolean by derivedStateOf {
        getCards().any { card ->
            card is Card.QuestionCard &&
                    card.question == EvaluationQuestion.NOT_TRIED_REASON &&
                    card.selectedAnswer.value == EvaluationAnswer.UNCLEAR
        }
    }

    /**
     * The current time is taken on every build, so each setTorteTro call stamps a fresh
     * time.
     */
    private fun buildTorteTro(submission: TorteTroSubmissionModel?): TorteTroItem {
        return TorteTroMapper.createFeedbackItemFromTrick(
            dogId,
            trickItem,
            submission,
            DateUtils.currentTimeMillis(),
        )
    }

    fun setTorteTro(submission: TorteTroSubmissionModel?) {
        // FeedbackCard holds this same MutableState instance, so the new item reaches the card
        // without rebuilding the cards.
        torteTro.value = buildTorteTro(submission)
    }

    /**
     * Type-safe card representation using sealed class hierarchy.
     * Each card type holds only the relevant data needed for that type.
     *
     * The [isVisible] property is backed by [MutableState] so that sync methods
     * can toggle visibility within and across card boundaries:
     * - [syncCardVisibility] toggles [HelpfulnessCard], [CommentCard], and [FeedbackCard]
     * - [QuestionCard.updateVisibilityFor] toggles [QuestionCard.isVisible]
     * - [FeedbackCard.updateVisibility] toggles [FeedbackCard.isVisible]
     *
     * The selected answers are also [MutableState] for their updates to persist.
     */
    sealed class Card {
        abstract val isVisible: MutableState<Boolean>

        data class TriedCard(
            val trickName: String,
            val selectedAnswer: MutableState<TriedAnswer?>,
            override val isVisible: MutableState<Boolean>,
        ) : Card()

        data class HelpfulnessCard(
            val selectedAnswer: MutableState<HelpfulnessAnswer?>,
            override val isVisible: MutableState<Boolean>,
        ) : Card()

        data class CommentCard(
            val comment: MutableState<String>,
            override val isVisible: MutableState<Boolean>,
        ) : Card()

        data class FeedbackCard(
            var examItem: MutableState<TorteTroItem>,
            override val isVisible: MutableState<Boolean>,
        ) : Card() {
            fun updateVisibility(updatedQuestion: EvaluationQuestion, forceHide: Boolean) {
                isVisible.value = when {
                    forceHide -> false
                    // Trainer feedback shown when "was successful?" answered
                    updatedQuestion == EvaluationQuestion.WAS_SUCCESSFUL -> true
                    else -> false
                }
            }
        }

        data class QuestionCard(
            val question: EvaluationQuestion,
            val selectedAnswer: MutableState<EvaluationAnswer?>,
            val dogName: String,
            val trickItem: TrickItem,
            override val isVisible: MutableState<Boolean>,
        ) : Card() {
            fun updateVisibilityFor(previousQuestion: EvaluationQuestion, previousAnswer: EvaluationAnswer?) {
                // The answered question itself always stays visible
                val shouldShowQuestion = question == previousQuestion || when (question) {
                    EvaluationQuestion.HAVE_YOU_TRIED -> true
                    EvaluationQuestion.NOT_TRIED_REASON -> previousQuestion == EvaluationQuestion.HAVE_YOU_TRIED && previousAnswer == EvaluationAnswer.NO
                    EvaluationQuestion.WAS_SUCCESSFUL -> previousQuestion == EvaluationQuestion.HAVE_YOU_TRIED && previousAnswer == EvaluationAnswer.YES
                }

                if (!shouldShowQuestion) {
                    // Hidden questions lose their answer, so isSubmitEnabled and
                    // isUnclearHintShown never count an answer the user can no longer see.
                    selectedAnswer.value = null
                }

                isVisible.value = shouldShowQuestion
            }

            fun updateSelectedAnswer(updatedQuestion: EvaluationQuestion, updatedAnswer: EvaluationAnswer?) {
                if (question == updatedQuestion) {
                    selectedAnswer.value = updatedAnswer
                }
            }
        }
    }

    // Index of the last visible card, or -1 when no card is visible.
    val lastVisibleIndex: Int by derivedStateOf {
        // Returns -1 when no card is visible. It recomputes whenever any card's isVisible state
        // changes.
        getCards().indexOfLast { it.isVisible.value }
    }

    /**
     * Only constructor values are combined, each step multiplying by 31, so answers, comments and
     * trainer feedback never change the hash.
     */
    override fun hashCode(): Int {
        var result = trickItem.hashCode()
        result = 31 * result + dogName.hashCode()
        result = 31 * result + dogId.hashCode()
        result = 31 * result + (articleId?.hashCode() ?: 0)
        result = 31 * result + isFavoriteLiveData.hashCode()
        result = 31 * result + isSavingInProgress.hashCode()
        result = 31 * result + shouldRequestPartnerFeedback.hashCode()
        return result
    }
}
