/*
 * One named overview section of a course and its text content.
 */
package app.dogo.course

data class CourseShellOverviewSection(
    val sectionId: String,
    val name: String,
    val content: String
)
