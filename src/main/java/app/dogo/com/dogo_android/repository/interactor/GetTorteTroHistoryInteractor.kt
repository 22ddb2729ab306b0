/*
 * Builds a dog's submission history for one trick. It looks up the trick's content by id and loads
 * the stored feedback for that dog and trick. It then maps both into submission items and returns
 * them sorted by submission time.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
import app.dogo.com.dogo_android.tricks.TrickRepository
import tortetro.TorteTroMapper

class GetTorteTroHistoryInteractor constructor(
    private val tricksRepository: TrickRepository,
    private val torteTroRepository: TorteTroRepository
) {

    // Orders submissions newest first
    private class TorteTroComparator : Comparator<TorteTroSubmissionItem> {
        override fun compare(o1: TorteTroSubmissionItem, o2: TorteTroSubmissionItem): Int {
            // The arguments are swapped, o2 before o1, so a submission at 2000 ms sorts ahead of
            // one at 1000 ms.
            return compareValues(o2.submissionTimeMs, o1.submissionTimeMs)
        }
    }

    suspend fun getTorteTroHistoryList(dogId: String, trickId: String): List<TorteTroSubmissionItem> {
        val filterOptions = TrickRepository.FilterOptions(
            ids = listOf(trickId)
        )
        // Filters by the single trickId and keeps only the first result of that lookup.
        val trickContent = tricksRepository.getTrickContent(filterOptions).first()
        val feedbacks = torteTroRepository.getTorteTroHistory(dogId, trickId)
        val historyItems = TorteTroMapper.createSubmissionItems(dogId, trickContent.content, feedbacks)
        return historyItems.sortedWith(TorteTroComparator())
    }
}
