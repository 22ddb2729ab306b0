/*
 * Holds a course's display data and can tell whether its tags mark it as an Embark course.
 */
package app.dogo.course

data class CourseShell(
    val courseId: String,
    val name: String,
    val category: String,
    val courseColorHex: String,
    val courseTextColorHex: String?,
    val benefits: List<String>,
    val heroImage: String,
    val libraryImage: String,
    val description: String,
    val shortDescription: String,
    val introDescription: String?,
    val sortOrder: Int,
    val tags: List<String>
) {
    /**
     * True only when tags holds an exact, case-sensitive match for the Embark tag string.
     */
    val hasEmbarkTag get() = tags.contains(CourseTag.Embark.tag)
}
