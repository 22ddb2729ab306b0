/*
 * Tag strings that are matched against the tags list of a CourseShell.
 */
package app.dogo.course

enum class CourseTag(val tag: String) {
    Embark(tag = "embark");
}
