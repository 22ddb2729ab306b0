/*
 * Holds the Compose state behind a trick overview screen: the status the user picks, the latest
 * video submission and the trainer-feedback block built from them. Status and submission are
 * snapshot state, so updateStatus and updateSubmission trigger recomposition. Reads of
 * feedbackItem and trainersFeedbackState are cached by derivedStateOf and rebuilt only after a
 * state they read changes. Knowledge and isKnowledgeAvailable map the chosen status back to
 * TrickKnowledge on every read.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview.compose

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.dogo.com.dogo_android.library.tricks.TrickDisplayStatus
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickKnowledge
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import tortetro.TorteTroMapper

/**
 * As a data class, equals and hashCode cover only trickItem and dogId, so two instances with
 * different statuses or submissions compare equal.
 */
data class TrickOverviewScreenData(
    val trickItem: TrickItem,
    private val dogId: String,
) {
    var status: TrickDisplayStatus by mutableStateOf(TrickDisplayStatus.fromKnowledge(trickItem.trickKnowledge))

    /**
     * Starts from the trick's stored submission and is replaced only through updateSubmission.
     */
    private var submission: TorteTroSubmissionModel? by mutableStateOf(trickItem.submission)

    val knowledge: TrickKnowledge
        get() = TrickDisplayStatus.toKnowledge(status)

    val isKnowledgeAvailable: Boolean
        get() = TrickDisplayStatus.toKnowledge(status).let {
            // True only when a real status is chosen and its knowledge differs from the trick's
            // stored knowledge; choosing NOT_STARTED, or re-picking the stored level, yields
            // false.
            status != TrickDisplayStatus.NOT_STARTED && trickItem.trickKnowledge.isDifferentFrom(it)
        }

    // List of statuses user can choose from - excludes NOT_STARTED Status
    val statusOptions: List<TrickDisplayStatus> = TrickDisplayStatus.values().filter { it != TrickDisplayStatus.NOT_STARTED }

    // HTML takes priority over text
    val content: TrickOverviewContent =
        when {
            trickItem.content.descriptionHtml.isNotBlank() -> TrickOverviewContent.Html(trickItem.content.descriptionHtml)
            else -> TrickOverviewContent.Text(trickItem.content.description)
        }

    /**
     * Reads submission inside the lambda, so a new submission rebuilds the item; status changes do
     * not.
     */
    private val feedbackItem by derivedStateOf { feedbackItemFor(this) }

    /**
     * For example, allowVideoSubmission true with status NOT_STARTED gives isVisible false, while
     * IN_PROGRESS gives true.
     */
    val trainersFeedbackState by derivedStateOf { createTrainersFeedbackState(this) }

    fun updateSubmission(newSubmission: TorteTroSubmissionModel?) {
        submission = newSubmission
    }

    /**
     * Updates the stored status value if the new status is different.
     */
    fun updateStatus(newStatus: TrickDisplayStatus) {
        if (newStatus != status) {
            // Update stored status value for UI
            status = newStatus
        }
    }

    /** Creates a [TorteTroItem] from the trick item and the submission */
    private fun buildFeedbackItem(submission: TorteTroSubmissionModel?): TorteTroItem {
        // Falls back to the current time when the submission has no unlock time.
        val unlockTimeMs = submission?.unlockTimeMs ?: DateUtils.currentTimeMs()

        // The clock fallback is not a state read, so passing time alone never rebuilds a cached
        // feedback item.
        return TorteTroMapper.createFeedbackItemFromTrick(
            dogId,
            trickItem,
            submission,
            unlockTimeMs,
        )
    }

    // Sealed class for our trick content states
    sealed class TrickOverviewContent {
        data class Html(val html: String) : TrickOverviewContent()

        data class Text(val text: String) : TrickOverviewContent()
    }

    data class TrainersFeedback(val isVisible: Boolean, val examItem: TorteTroItem)

    companion object {
        private fun feedbackItemFor(data: TrickOverviewScreenData): TorteTroItem {
            return data.buildFeedbackItem(data.submission)
        }

        private fun createTrainersFeedbackState(data: TrickOverviewScreenData): TrainersFeedback {
            return TrainersFeedback(
                isVisible = data.trickItem.content.allowVideoSubmission &&
                    data.status in listOf(TrickDisplayStatus.COMPLETED, TrickDisplayStatus.IN_PROGRESS),
                examItem = data.feedbackItem,
            )
        }
    }
}
