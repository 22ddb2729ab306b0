/*
 * Bundles a course shell with its overview sections, streaks, units with lessons, and exam tricks.
 */
package app.dogo.course

import app.tricks.TrickItem

data class HydratedCourseShell(
    val course: CourseShell,
    val overviewSections: List<CourseShellOverviewSection>,
    val streaks: List<CourseShellStreak>,
    val units: List<HydratedCourseUnit>,
    val examTricks: List<TrickItem>
)
