package app.dogo.course

import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.TimedCache
import app.dogo.externalmodel.model.responses.CourseProgressModel

/**
 * Cache for the course progress of an owner.
 *
 * While a course graduated less than 30 minutes ago still has no certificate image,
 * the cached data is checked against a 5 minute interval; otherwise against -1.
 */
class CourseProgressCache :
    TimedCache<Map<String, CourseProgressModel?>>(-1L) {

    private fun refreshIntervalMs(): Long {
        // A course counts as awaiting a certificate when its graduation time is set, it graduated
        // less than 30 minutes (1,800,000 ms) ago, and its certificate image URL is null or blank.
        // A null cache yields no such course.
        val awaitingCertificate = getValue()?.values.orEmpty().filterNotNull().filter { course ->
            val certificateImageUrl = course.certificate?.certificateImageUrl
            val hasCertificateImage = !certificateImageUrl.isNullOrBlank() &&
                !course.certificate?.certificateImageUrl.isNullOrEmpty()
            course.graduationTimeMs != null &&
                Utilities.getNowMillis() - course.graduationTimeMs!! < RECENT_GRADUATION_MS &&
                !hasCertificateImage
        }
        // One such course is enough to put the whole owner's cache on the 5 minute (300,000 ms)
        // interval.
        return if (awaitingCertificate.isNotEmpty()) AWAITING_CERTIFICATE_INTERVAL_MS else -1L
    }

    /**
     * The interval is worked out again from the cached data on every call.
     */
    override fun getIfValid(ownerId: String, currentTimestamp: Long): Map<String, CourseProgressModel?>? =
        if (isValid(ownerId, currentTimestamp, refreshIntervalMs())) getValue() else null

    companion object {
        private const val RECENT_GRADUATION_MS = 1_800_000L
        private const val AWAITING_CERTIFICATE_INTERVAL_MS = 300_000L
    }
}
