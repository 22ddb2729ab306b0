/*
 * Turns trick data into feedback items, submission items and upload items, taking the trick either
 * as a stored TrickEntity or as a TrickItem. Each public method first reduces the trick to a
 * shared TrickContent through buildTrickContent and then passes it to one private builder. A
 * submission's status comes from matching its status string against TorteTroStatus tags. The
 * retake and delete flags are set only when a submission counts as the latest one and is rejected
 * or pending.
 */
package tortetro

import app.dogo.android.persistencedb.room.entity.TrickEntity
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
import app.dogo.com.dogo_android.tortetro.TorteTroUploadItem
import app.dogo.com.dogo_android.tortetro.TrainingFeedback
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.externalmodel.model.TorteTroSubmissionModel

/**
 * Mapper for converting tricks and submissions to feedback domain entities.
 */
object TorteTroMapper {

    /**
     * Create a feedback item from a trick with its latest submission.
     */
    fun createFeedbackItem(
        dogId: String,
        trick: TrickEntity,
        submissionModel: TorteTroSubmissionModel?,
        unlockTimeMs: Long?
    ): TorteTroItem {
        // This is the path for stored tricks. When there is no submission, unlockTimeMs alone
        // decides between READY and LOCKED.
        val content = trickContentFromEntity(trick)
        return buildTorteTroItem(dogId, content, submissionModel, unlockTimeMs)
    }

    /**
     * Create a feedback item from a trick item with its latest submission.
     */
    fun createFeedbackItemFromTrick(
        dogId: String,
        trick: TrickItem,
        submissionModel: TorteTroSubmissionModel?,
        unlockTimeMs: Long?
    ): TorteTroItem {
        val content = trickContentFromItem(trick)
        return buildTorteTroItem(dogId, content, submissionModel, unlockTimeMs)
    }

    /**
     * Create a TorteTroUploadItem from a TorteTroItem.
     */
    fun toUploadItem(item: TorteTroItem): TorteTroUploadItem {
        // Upload items take only the dog id and trick content, so status, submission and unlock
        // time are dropped.
        return buildUploadItem(item.dogId, item.trickContent)
    }

    /**
     * Create a TorteTroUploadItem from a submission item.
     */
    fun toUploadItemFromSubmission(item: TorteTroSubmissionItem): TorteTroUploadItem {
        return buildUploadItem(item.dogId, item.trickContent)
    }

    /**
     * Create a TorteTroUploadItem from a trick item.
     */
    fun toUploadItemFromTrick(dogId: String, item: TrickItem): TorteTroUploadItem {
        // The dog id must be passed in separately, because the trick is a TrickItem and its
        // content goes through trickContentFromItem.
        return buildUploadItem(dogId, trickContentFromItem(item))
    }

    /**
     * Create all submission items for a trick, with latest submission identified.
     */
    fun createSubmissionItems(
        dogId: String,
        trick: TrickEntity,
        submissionModels: List<TorteTroSubmissionModel>
    ): List<TorteTroSubmissionItem> {
        val content = trickContentFromEntity(trick)
        return buildSubmissionItems(dogId, content, submissionModels)
    }

    // ===== Private build methods =====

    private fun buildTorteTroItem(
        dogId: String,
        trickContent: TrainingFeedback.TrickContent,
        submissionModel: TorteTroSubmissionModel?,
        unlockTimeMs: Long?
    ): TorteTroItem {
        // With no submission model the item gets no submission item. A model that is present is
        // always treated as the latest, so it is retakable if rejected and deletable if pending.
        val submissionItem = submissionModel?.let {
            buildSubmissionItem(
                dogId = dogId,
                isRejectedLatest = it.isRejectedLatest(true),
                isPendingLatest = it.isPendingLatest(true),
                trickContent = trickContent,
                submissionModel = it
            )
        }

        // A submission's resolved status wins. Without one, any non-null unlock time gives READY
        // and null gives LOCKED. For example, no submission with unlockTimeMs = 0 still gives
        // READY.
        val state = submissionItem?.status
            ?: if (unlockTimeMs != null) TorteTroStatus.READY else TorteTroStatus.LOCKED

        return TorteTroItem(
            dogId = dogId,
            status = state,
            submission = submissionItem,
            trickContent = trickContent,
            unlockTimeMs = unlockTimeMs
        )
    }

    private fun buildSubmissionItem(
        dogId: String,
        isRejectedLatest: Boolean,
        isPendingLatest: Boolean,
        trickContent: TrainingFeedback.TrickContent,
        submissionModel: TorteTroSubmissionModel
    ): TorteTroSubmissionItem {
        // Status strings that are null or unknown fall back to LOCKED. isApproved in the review
        // data below is derived from this resolved status.
        val status = TorteTroStatus.values().find { submissionModel.status == it.statusTag }
            ?: TorteTroStatus.LOCKED

        return TorteTroSubmissionItem(
            dogId = dogId,
            submissionId = submissionModel.examId,
            videoThumbnailUrl = submissionModel.videoThumbnailUrl,
            videoUrl = submissionModel.videoUrl,
            status = status,
            submissionTimeMs = submissionModel.uploadTimeMs ?: 0L,
            reviewData = if (submissionModel.reviewTimeMs != null) {
                // Review data is built only when reviewTimeMs is set. A missing comment becomes an
                // empty string.
                TrainingFeedback.ReviewData(
                    reviewComment = submissionModel.reviewComment ?: "",
                    reviewTimeMs = submissionModel.reviewTimeMs ?: 0L,
                    evaluatedByAvatar = submissionModel.evaluatedByAvatar,
                    evaluatedByName = submissionModel.evaluatedByName,
                    evaluatedByEmail = submissionModel.evaluatedByEmail,
                    isApproved = status == TorteTroStatus.APPROVED,
                )
            } else null,
            trickContent = trickContent,
            retakable = isRejectedLatest,
            isDeletable = isPendingLatest,
            hasNewFeedback = submissionModel.hasNewFeedback == true,
            userFeedbackSubmitted = submissionModel.userFeedbackSubmitted,
            shareConsent = submissionModel.shareConsent,
        )
    }

    private fun buildSubmissionItems(
        dogId: String,
        trickContent: TrainingFeedback.TrickContent,
        submissionModels: List<TorteTroSubmissionModel>
    ): List<TorteTroSubmissionItem> {
        // The latest submission is the one with the highest uploadTimeMs, with null counted as 0.
        // On a tie, maxByOrNull keeps the first. An empty list gives null here and an empty result
        // below.
        val latestSubmission = submissionModels.maxByOrNull { it.uploadTimeMs ?: 0L }
        // Whether a model is the latest is decided by examId equality, so any model sharing the
        // latest one's examId is also treated as latest.
        return submissionModels.map {
            buildSubmissionItem(
                dogId = dogId,
                isRejectedLatest = it.isRejectedLatest(it.examId == latestSubmission?.examId),
                isPendingLatest = it.isPendingLatest(it.examId == latestSubmission?.examId),
                trickContent = trickContent,
                submissionModel = it
            )
        }
    }

    private fun buildUploadItem(
        dogId: String,
        trickContent: TrainingFeedback.TrickContent
    ): TorteTroUploadItem {
        // A null description falls back to the trick name, and the Int time limit is widened to
        // Long seconds.
        return TorteTroUploadItem(
            dogId = dogId,
            trickId = trickContent.trickId,
            trickDescription = trickContent.description ?: trickContent.name,
            trickName = trickContent.name,
            trickImageUrl = trickContent.imageUrl,
            submissionTimeLimitSec = trickContent.submissionTimeLimit.toLong()
        )
    }

    private fun buildTrickContent(
        trickId: String,
        imageUrl: String,
        name: String,
        description: String?,
        submissionInstructions: String?,
        submissionTimeLimit: Int?
    ): TrainingFeedback.TrickContent {
        // Null submission instructions become an empty string, and a null time limit becomes 30.
        return TrainingFeedback.TrickContent(
            trickId = trickId,
            imageUrl = imageUrl,
            name = name,
            description = description,
            submissionInstructions = submissionInstructions ?: "",
            submissionTimeLimit = submissionTimeLimit ?: 30,
        )
    }

    /**
     * examInstructions and examTimeLimit on the entity provide the submission instructions and the
     * time limit.
     */
    private fun trickContentFromEntity(trick: TrickEntity): TrainingFeedback.TrickContent {
        return buildTrickContent(
            trickId = trick.trickId,
            imageUrl = trick.image,
            name = trick.name,
            description = trick.description,
            submissionInstructions = trick.examInstructions,
            submissionTimeLimit = trick.examTimeLimit,
        )
    }

    /**
     * contentId serves as the trick id, and videoTimeLimit provides the submission time limit.
     */
    private fun trickContentFromItem(trick: TrickItem): TrainingFeedback.TrickContent {
        return buildTrickContent(
            trickId = trick.contentId,
            imageUrl = trick.content.imageUrl,
            name = trick.content.name,
            description = trick.content.description,
            submissionInstructions = trick.content.submissionInstructions,
            submissionTimeLimit = trick.content.videoTimeLimit,
        )
    }

    // ===== Status checks =====

    private fun TorteTroSubmissionModel.isRejectedLatest(isLatestSubmission: Boolean): Boolean {
        // This is true only for a rejected submission the caller has flagged as latest. The check
        // never inspects upload times itself.
        return this.status == TorteTroStatus.REJECTED.statusTag && isLatestSubmission
    }

    private fun TorteTroSubmissionModel.isPendingLatest(isLatestSubmission: Boolean): Boolean {
        // This is true only for a pending submission the caller has flagged as latest, and it
        // feeds isDeletable.
        return this.status == TorteTroStatus.PENDING.statusTag && isLatestSubmission
    }
}
