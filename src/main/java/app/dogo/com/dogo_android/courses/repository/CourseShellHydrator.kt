/*
 * Builds hydrated course shells by resolving each shell's trick, article and quiz references
 * against content already loaded locally. mapShells indexes each content list by id once, then
 * buildShell uses those maps for every shell, converting units, exam tricks, overview sections and
 * streaks; mapNode resolves a single unit node into a UnitLesson. A reference that cannot be
 * resolved is dropped rather than failing the whole shell, and some of these skips are reported
 * through ErrorReporter.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.externalmodel.model.responses.CourseShellModel
import app.dogo.externalmodel.model.responses.TrainingNodeKind
import app.dogo.externalmodel.model.responses.TrainingNodeRefModel
import app.dogo.course.CourseShellOverviewSection
import app.dogo.course.CourseShellStreak
import app.dogo.course.HydratedCourseShell
import app.dogo.course.HydratedCourseUnit
import app.dogo.course.toCourseShell
import reporting.ErrorReporter
import app.tricks.TrickItem

class CourseShellHydrator {
    fun mapShells(
        shells: List<CourseShellModel>,
        tricks: List<TrickItem>,
        articles: List<Article>,
        quizzes: List<QuizItem>,
    ): List<HydratedCourseShell> {
        // associateBy keeps the last element for a repeated key, so if two tricks share a
        // contentId the later one in the list is used.
        val tricksById = tricks.associateBy { it.contentId }
        val articlesById = articles.associateBy { it.articleId }
        val quizzesById = quizzes.associateBy { it.quizId2 }

        return shells.map { buildShell(it, tricksById, articlesById, quizzesById) }
    }

    private fun buildShell(
        shell: CourseShellModel,
        tricksById: Map<String, TrickItem>,
        articlesById: Map<String, Article>,
        quizzesById: Map<String, QuizItem>,
    ): HydratedCourseShell {
        // Nodes that resolve to null are removed by mapNotNull, so a unit can end up with fewer
        // lessons than refs, or none at all.
        val units = shell.units.map { unit ->
            HydratedCourseUnit(
                unitId = unit.id,
                name = unit.name,
                content = unit.nodes.mapNotNull { mapNode(it, tricksById, articlesById, quizzesById) },
            )
        }

        // Exam tricks keep the order of examTrickIds; ids with no local trick are dropped without
        // any report, unlike unit nodes.
        val examTricks = shell.examTrickIds.mapNotNull { tricksById[it] }

        val overviewSections = shell.overviewSections.map { section ->
            CourseShellOverviewSection(
                sectionId = section.id,
                name = section.name,
                content = section.content,
            )
        }

        // A streak whose type string is not recognised by fromValue is reported and skipped, so
        // the result may hold fewer streaks than the model.
        val streaks = shell.streaks.mapNotNull { streak ->
            val streakType = CourseShellStreak.StreakType.fromValue(streak.type)
            if (streakType == null) {
                ErrorReporter.report("Skipped course shell streak: unsupported type=${streak.type}")
                return@mapNotNull null
            }
            return@mapNotNull CourseShellStreak(
                days = streak.days,
                image = streak.image,
                type = streakType,
            )
        }

        return HydratedCourseShell(
            course = shell.toCourseShell(),
            overviewSections = overviewSections,
            streaks = streaks,
            units = units,
            examTricks = examTricks,
        )
    }

    private fun mapNode(
        ref: TrainingNodeRefModel,
        tricksById: Map<String, TrickItem>,
        articlesById: Map<String, Article>,
        quizzesById: Map<String, QuizItem>,
    ): UnitLesson? {
        val nodeKind = TrainingNodeKind.fromRaw(ref.kind)
        val lesson = when (nodeKind) {
            // The constructor reference wraps the found item, and a missing id yields null, which
            // the check below reports.
            TrainingNodeKind.TRICK -> tricksById[ref.id]?.let(UnitLesson::TrickContent)
            TrainingNodeKind.ARTICLE -> articlesById[ref.id]?.let(UnitLesson::ArticleContent)
            TrainingNodeKind.QUIZ -> quizzesById[ref.id]?.let(UnitLesson::QuizContent)
            null -> null
        }
        // Unknown kinds are dropped quietly; known kinds without local content are reported.
        if (lesson == null && nodeKind != null) {
            ErrorReporter.report(
                "Skipped node ${ref.id} of kind ${ref.kind}: no local content found",
            )
        }
        return lesson
    }
}
