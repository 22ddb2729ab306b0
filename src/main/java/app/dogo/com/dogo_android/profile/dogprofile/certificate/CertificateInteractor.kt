/*
 * Loads a dog's certificates sorted newest first and wraps them in a CertificatesState, and an
 * empty result also records whether generation looks pending. Completion status comes from
 * courseRepository and certificates from certificateRepository. regenerateCertificates requests
 * one generation per completed course.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import app.dogo.com.dogo_android.courses.repository.CourseRepository

class CertificateInteractor(
    private val certificateRepository: CertificateRepository,
    private val courseRepository: CourseRepository
) {

    private suspend fun areCertificatesGenerating(
        dogId: String,
        certificates: List<Certificate>
    ): Boolean {
        val completedCourseIds = courseRepository.getAllCourseItems(dogId)
            .filter { it.courseStatus.isCompleted }
            .map { it.course.courseId }
        val noLessonReportsCertificatesCount =
            certificates.filter { it.type == Certificate.CertificateType.COURSE }.size
        // Only COURSE certificates are counted. When called from getCertificates the list is
        // empty, so 0 certificates against 2 completed courses gives true.
        return noLessonReportsCertificatesCount != completedCourseIds.size
    }

    suspend fun getCertificates(dogId: String): CertificatesState {
        // The result is unused; this forceRemote read runs before the certificates are fetched.
        courseRepository.getAllCourseItems(dogId, forceRemote = true)
        val certificates = certificateRepository.getCertificates(dogId)
            .sortedWith(CertificateDateComparator())
        return if (certificates.isNotEmpty()) {
            CertificatesState.Valid(certificates)
        } else CertificatesState.Empty(
            isGenerating = areCertificatesGenerating(dogId, certificates)
        )
    }

    suspend fun regenerateCertificates(dogId: String) {
        courseRepository.getAllCourseItems(dogId)
            .filter { it.courseStatus.isCompleted }
            .map { it.course.courseId }
            .forEach { courseRepository.triggerCertificateGeneration(dogId, it) }
    }

    // Newest graduation first
    private class CertificateDateComparator : Comparator<Certificate> {
        /**
         * The arguments are swapped to sort in descending order: times 100 and 200 give
         * compareValues(200, 100) > 0, so 200 comes first.
         */
        override fun compare(a: Certificate?, b: Certificate?): Int =
            compareValues(b?.graduationTimeMs, a?.graduationTimeMs)
    }

}
