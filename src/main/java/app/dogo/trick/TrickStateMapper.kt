/*
 * Turns trick definitions (TrickItem) or stored trick rows (TrickEntity), together with submission
 * models, into UI state objects. Both sources are first reduced to a shared TrickContent through
 * createContent, so every later step sees the same defaults. buildItem and buildSubmissionList
 * wrap that content with submissions made by createSubmission. The retake and delete flags depend
 * on the submission's raw status tag and on whether it is the latest one. The object holds no
 * state, so calls can come in any order.
 */
package app.dogo.trick

import app.dogo.android.persistencedb.room.entity.TrickEntity
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.tricks.TrickItem

object TrickStateMapper {
    fun createItemFromDefinition(
        dogId: String, trick: TrickItem,
        submissionModel: TorteTroSubmissionModel?, unlockTimeMs: Long?
    ): TorteTroItem {
        // The single submission passed here is treated as the latest, so its status alone decides
        // the retake and delete flags.
        return buildItem(dogId, toContent(trick), submissionModel, unlockTimeMs)
    }

    fun createItemFromEntity(
        dogId: String, trick: TrickEntity,
        submissionModel: TorteTroSubmissionModel?, unlockTimeMs: Long?
    ): TorteTroItem {
        return buildItem(dogId, entityToContent(trick), submissionModel, unlockTimeMs)
    }

    fun buildSubmissions(
        dogId: String, trick: TrickEntity,
        models: List<TorteTroSubmissionModel>
    ): List<TorteTroSubmission> {
        val content = entityToContent(trick)
        return buildSubmissionList(dogId, content, models)
    }

    fun itemToPresentation(item: TorteTroItem): TorteTroUploadItem =
        toPresentation(item.dogId, item.trickContent)

    fun submissionToPresentation(item: TorteTroSubmission): TorteTroUploadItem =
        toPresentation(item.dogId, item.trickContent)

    fun definitionToPresentation(dogId: String, item: TrickItem): TorteTroUploadItem =
        toPresentation(dogId, toContent(item))

    /**
     * Missing instructions and time limits on the definition are filled in by createContent.
     */
    private fun toContent(trick: TrickItem): TrickContent = createContent(
        trickId = trick.contentId, imageUrl = trick.content.imageUrl,
        name = trick.content.name, description = trick.content.description,
        submissionInstructions = trick.content.submissionInstructions,
        submissionTimeLimit = trick.content.videoTimeLimit
    )

    private fun entityToContent(trick: TrickEntity): TrickContent = createContent(
        trickId = trick.trickId, imageUrl = trick.image, name = trick.name,
        description = trick.description,
        submissionInstructions = trick.examInstructions,
        submissionTimeLimit = trick.examTimeLimit
    )

    private fun toPresentation(dogId: String, content: TrickContent): TorteTroUploadItem =
        TorteTroUploadItem(
            dogId = dogId, trickId = content.trickId,
            trickDescription = content.description ?: content.name,
            trickName = content.name, trickImageUrl = content.imageUrl,
            submissionTimeLimitSec = content.submissionTimeLimit.toLong()
        )

    private fun buildSubmissionList(
        dogId: String, trick: TrickContent,
        models: List<TorteTroSubmissionModel>
    ): List<TorteTroSubmission> {
        // Only the most recently uploaded submission may be retaken or deleted.
        val latestExamId = models.maxByOrNull { it.uploadTimeMs ?: 0L }?.examId
        return models.map { model ->
            createSubmission(
                dogId = dogId,
                isRetakable = isRetakable(model, model.examId == latestExamId),
                isDeletable = isDeletable(model, model.examId == latestExamId),
                trick = trick, submissionModel = model
            )
        }
    }

    private fun buildItem(
        dogId: String, trick: TrickContent,
        submissionModel: TorteTroSubmissionModel?, unlockTimeMs: Long?
    ): TorteTroItem {
        val submission = submissionModel?.let {
            createSubmission(
                dogId = dogId, isRetakable = isRetakable(it, true),
                isDeletable = isDeletable(it, true),
                trick = trick, submissionModel = it
            )
        }
        // A submission's own status takes priority. Without a submission, a known unlock time
        // gives READY and a null one gives LOCKED. For example, no submission with unlockTimeMs =
        // 5000 gives READY.
        val status = submission?.status
            ?: if (unlockTimeMs != null) TorteTroStatus.READY
            else TorteTroStatus.LOCKED
        return TorteTroItem(
            dogId = dogId, status = status,
            submission = submission, trickContent = trick,
            unlockTimeMs = unlockTimeMs
        )
    }

    private fun createSubmission(
        dogId: String, isRetakable: Boolean, isDeletable: Boolean,
        trick: TrickContent, submissionModel: TorteTroSubmissionModel
    ): TorteTroSubmission {
        // A status tag that matches no TorteTroStatus falls back to LOCKED.
        val status = TorteTroStatus.values().find {
            submissionModel.status == it.statusTag
        } ?: TorteTroStatus.LOCKED

        // Review data exists only when the model has a review time. A missing comment becomes an
        // empty string.
        val review = submissionModel.reviewTimeMs?.let {
            ReviewData(
                reviewComment = submissionModel.reviewComment ?: "",
                reviewTimeMs = submissionModel.reviewTimeMs ?: 0,
                evaluatedByAvatar = submissionModel.evaluatedByAvatar,
                evaluatedByName = submissionModel.evaluatedByName,
                evaluatedByEmail = submissionModel.evaluatedByEmail,
                isApproved = status == TorteTroStatus.APPROVED
            )
        }

        return TorteTroSubmission(
            dogId = dogId, submissionId = submissionModel.examId,
            videoThumbnailUrl = submissionModel.videoThumbnailUrl,
            videoUrl = submissionModel.videoUrl, status = status,
            submissionTimeMs = submissionModel.uploadTimeMs ?: 0,
            reviewData = review, trickContent = trick,
            retakable = isRetakable, isDeletable = isDeletable,
            hasNewFeedback = submissionModel.hasNewFeedback == true,
            userFeedbackSubmitted = submissionModel.userFeedbackSubmitted,
            shareConsent = submissionModel.shareConsent
        )
    }

    /**
     * Compares the raw tag string, so only a pending latest submission can be deleted.
     */
    private fun isDeletable(model: TorteTroSubmissionModel, isLatest: Boolean): Boolean =
        model.status == TorteTroStatus.PENDING.statusTag && isLatest

    /**
     * Only a rejected latest submission can be retaken. An older rejected one cannot.
     */
    private fun isRetakable(model: TorteTroSubmissionModel, isLatest: Boolean): Boolean =
        model.status == TorteTroStatus.REJECTED.statusTag && isLatest

    /**
     * Missing instructions become an empty string, and a missing time limit becomes 30.
     */
    private fun createContent(
        trickId: String, imageUrl: String, name: String, description: String?,
        submissionInstructions: String?, submissionTimeLimit: Int?
    ): TrickContent = TrickContent(
        trickId = trickId, imageUrl = imageUrl, name = name,
        description = description,
        submissionInstructions = submissionInstructions ?: "",
        submissionTimeLimit = submissionTimeLimit ?: 30
    )
}
