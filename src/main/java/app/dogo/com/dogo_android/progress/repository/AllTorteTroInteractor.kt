/*
 * Collects the current user's trainer feedback entries and turns them into display items, keeping
 * only those tied to known trick content. The user id comes from UserRepository and is passed to
 * both the feedback lookup and the item mapper. Trick content is indexed by trick id once, so each
 * feedback model can be matched to its trick with a single map lookup. The result is ordered so
 * reviewed items come first, with the newest activity first within each group.
 */
package app.dogo.com.dogo_android.progress.repository

import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.tricks.TrickRepository
import kotlin.math.max
import tortetro.TorteTroMapper

class AllTorteTroInteractor(
    private val torteTroRepository: TorteTroRepository,
    private val tricksRepository: TrickRepository,
    private val userRepository: UserRepository
) {
    suspend fun getTrainerFeedbacks(forceRemote: Boolean = false): List<TorteTroItem> {
        val userId = userRepository.getUserId()
        val torteTroModels = torteTroRepository.getAllTrainerFeedbacks(userId, forceRemote)

        val trickContentMap = tricksRepository.getTrickContent().associateBy { it.content.trickId }

        // An entry is kept if its trick is an exam or it has an exam submission; mapNotNull then
        // drops any entry whose trick id has no content.
        val torteTroItems = torteTroModels.filter {
            trickContentMap[it.trickId]?.content?.isExam == true || it.examSubmission != null
        }.mapNotNull {
            trickContentMap[it.trickId]?.let { trickContent ->
                TorteTroMapper.createFeedbackItem(userId, trickContent.content, it.examSubmission, it.unlockTimeMs)
            }
        }

        // Sorting on !isReviewed puts reviewed items (false) ahead of unreviewed ones (true).
        return torteTroItems.sortedWith(
            compareBy<TorteTroItem> {
                // Reviewed items come first
                !it.isReviewed
            }.thenByDescending {
                val torteTroTime = it.submission?.reviewData?.reviewTimeMs ?: 0L
                val submissionTime = it.submission?.submissionTimeMs ?: 0L

                // The newer of the review and submission times is used, with a missing time
                // counted as 0. For example, review 500 and submission 300 give a key of 500.
                max(torteTroTime, submissionTime)
            }
        )
    }
}
