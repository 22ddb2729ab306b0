package app.dogo.com.dogo_android.util

import app.dogo.externalmodel.model.responses.TorteTroModel
import app.dogo.trick.TorteTroStatus
import java.util.concurrent.TimeUnit

class TorteTroCache: TimedCache<List<TorteTroModel>>(-1) {

    companion object{
        private val PENDING_RETRY_MS = TimeUnit.MINUTES.toMillis(5)

    }

    /**
     * The result feeds isValid: -1 keeps the list with no expiry, 0 makes it invalid once the
     * current time reaches the stored time, and otherwise it lasts five minutes.
     */
    private fun getLifetimeInMs(): Long{
        val submissions = getValue()?.filter { it.examSubmission != null } ?: emptyList()
        val hasAnyPending = submissions.any { it.examSubmission?.status ==  TorteTroStatus.PENDING.statusTag}
        val allPending = submissions.filter { it.examSubmission?.status ==  TorteTroStatus.PENDING.statusTag}
        // A blank URL counts here; a null URL does not.
        val hasPendingWithoutThumbnail = allPending.any { it.examSubmission?.videoThumbnailUrl?.isBlank() == true}

        // Order matters: the blank-thumbnail case takes priority over the five-minute retry.
        return when{
            submissions.isEmpty() -> -1 // no need to retry since no feedbacks have been submitted yet
            hasPendingWithoutThumbnail -> 0 // we make the cache invalid so that the thumbnail
                                            // is fetched as fast as possible. This function
                                                                                // is called on getIfValid()
            hasAnyPending -> PENDING_RETRY_MS
            else -> -1

        }


    }

    fun isLatestSubmissionBefore(timeMsReference: Long): Boolean{
        // Entries without a submission count as 0. An empty or unset cache gives 0, so any
        // positive reference returns true.
        val latestSubmissionMillis: Long = getValue()?.maxOfOrNull { it.examSubmission?.timestamp ?: 0L  } ?: 0L
        return latestSubmissionMillis < timeMsReference
    }


    override fun getIfValid(ownerId: String, currentTimestamp: Long): List<TorteTroModel>? {
        return if(isValid(ownerId, currentTimestamp, getLifetimeInMs())) getValue() else null
    }

}
