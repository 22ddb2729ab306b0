/*
 * Pairs a certificate type with its card colours and derives progress and completion from the
 * type's current and goal counts.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import app.dogo.com.dogo_android.courses.repository.CourseItem

data class CourseCertificateCardData(
    val certificateType: CourseItem.CertificateType,
    val cardHexColor: String,
    val cardTextColorHex: String?,
) {
    /**
     * Current 3 of goal 4 gives 75.0, and a current above the goal gives more than 100.
     */
    val progressPercent: Float = (certificateType.current.toFloat() / certificateType.goal * 100)
    val completed: Boolean = (certificateType.current >= certificateType.goal)
}
