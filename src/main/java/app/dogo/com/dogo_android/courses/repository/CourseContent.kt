package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.course.CourseShell as Course
import app.dogo.course.CourseShellOverviewSection as OverviewSection
import app.dogo.course.CourseShellStreak as Streak

/**
 * A course together with its overview sections, exam tricks and streaks.
 */
data class CourseContent(
    val course: Course,
    val overviewSections: List<OverviewSection>,
    val examTricks: List<TrickItem>,
    val streaks: List<Streak>
)
