/*
 * Holds a course, with its units, overview sections, exams and streaks, as read from Firestore,
 * and flattens it into Room entities for local storage. Firestore fills these classes by property
 * name, and each nested class gives each unit, section or wrapped content item its own shape.
 * toBundle is the single entry point. It puts the course row, which stores only child ids, into a
 * CourseBundle next to separate entity lists built from the same child lists.
 */
package app.dogo.com.dogo_android.courses.domain

import W2.CourseBundle

import androidx.annotation.Keep

import app.dogo.android.persistencedb.room.entity.CourseEntity
import app.dogo.android.persistencedb.room.entity.CourseOverviewSectionEntity
import app.dogo.android.persistencedb.room.entity.CourseUnitEntity
import app.dogo.com.dogo_android.model.ArticleModel
import app.dogo.com.dogo_android.model.TrickModel
import app.dogo.com.dogo_android.quizv2.domain.QuizModel
import app.dogo.com.dogo_android.repository.domain.GalvaRiaModel
import app.dogo.com.dogo_android.util.extensionfunction.toGalvaRiaEntity
import app.dogo.com.dogo_android.util.extensionfunction.toTrickAggregate

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor that Firestore's
 * object mapping needs. IgnoreExtraProperties drops stored fields that have no matching property,
 * and Keep stops code shrinking from removing the properties that the mapping finds by name.
 */
@IgnoreExtraProperties
@Keep
data class CourseModel(
    val updatedAt: Long = 0,
    val locale: String = "",
    val id: String = "",
    val name: String = "",
    val category: String = "",
    val courseColor: String = "",
    val videoUrl: String? = null,
    val heroImage: String = "",
    val libraryImage: String = "",
    val benefits: List<String> = listOf(),
    val description: String = "",
    val shortDescription: String = "",
    val introDescription: String = "",
    val certificateDescription: String? = null,
    val certificatePlaceholderImage: String? = null,
    val certificatePreviewImage: String? = null,
    val sortOrder: Int = 0,
    val overviewSections: List<CourseOverviewSectionModel> = listOf(),
    val units: List<CourseUnitModel> = listOf(),
    val streaks: List<GalvaRiaModel> = listOf(),
    val exams: List<TrickModel> = listOf(),
) {
    /**
     * Each entry is expected to carry one kind of content. If more than one is set, toEntity keeps
     * only the first of trick, article, quiz.
     */
    @IgnoreExtraProperties
    @Keep
    data class UnitContentWrapper(
        val trick: TrickModel? = null,
        val article: ArticleModel? = null,
        val quiz: QuizModel? = null,
    )

    @IgnoreExtraProperties
    @Keep
    data class CourseUnitModel(
        val id: String = "",
        val updatedAt: Long = 0,
        val locale: String = "",
        val name: String = "",
        val content: List<UnitContentWrapper> = listOf(),
    ) {
        companion object {
            /**
             * Stores only each item's id and type, not the content itself, and keeps the source
             * order. For example, content [trick t1, empty wrapper, quiz q1] becomes contentIds
             * [(t1, TRICK), (q1, QUIZ)].
             */
            fun toEntity(unit: CourseUnitModel): CourseUnitEntity {
                return CourseUnitEntity(
                    unitId = unit.id,
                    updatedAt = unit.updatedAt,
                    locale = unit.locale,
                    name = unit.name,
                    // Wrappers without a trick, article or quiz are skipped.
                    contentIds = unit.content.mapNotNull { courseUnitContentEntity ->
                        if (courseUnitContentEntity.trick != null) {
                            // The trick is checked first, so a wrapper holding both a trick and an
                            // article is saved as TRICK only.
                            CourseUnitEntity.ContentMetaData(
                                id = courseUnitContentEntity.trick.id,
                                contentType = CourseUnitEntity.ContentType.TRICK
                            )
                        } else if (courseUnitContentEntity.article != null) {
                            CourseUnitEntity.ContentMetaData(
                                id = courseUnitContentEntity.article.id,
                                contentType = CourseUnitEntity.ContentType.ARTICLE
                            )
                        } else if (courseUnitContentEntity.quiz != null) {
                            CourseUnitEntity.ContentMetaData(
                                id = courseUnitContentEntity.quiz.id,
                                contentType = CourseUnitEntity.ContentType.QUIZ
                            )
                        } else {
                            null
                        }
                    }
                )
            }
        }
    }

    @IgnoreExtraProperties
    @Keep
    data class CourseOverviewSectionModel(
        val id: String = "",
        val updatedAt: Long = 0,
        val locale: String = "",
        val name: String = "",
        val content: String = ""
    ) {
        companion object {
            /**
             * Copies the fields one to one, and the model's id becomes sectionId.
             */
            fun toEntity(section: CourseOverviewSectionModel): CourseOverviewSectionEntity {
                return CourseOverviewSectionEntity(
                    sectionId = section.id,
                    updatedAt = section.updatedAt,
                    locale = section.locale,
                    name = section.name,
                    content = section.content
                )
            }
        }
    }

    companion object {
        /**
         * Builds the id lists and the entity lists from the same source lists, so unitIds,
         * overviewSectionIds and examIds match the bundle's units, overviewSections and exams in
         * order and length, duplicates included. An empty list on the model gives an empty list on
         * both sides.
         */
        fun toBundle(course: CourseModel): CourseBundle {
            val exams = course.exams.map { it.id }
            val modules = course.units.map { it.id }
            val overviewSections = course.overviewSections.map { it.id }

            // certificateRequirements and certificateDescription are both filled from
            // course.certificateDescription, so they always match here.
            val courseEntity = CourseEntity(
                courseId = course.id,
                updatedAt = course.updatedAt,
                locale = course.locale,
                name = course.name,
                courseColorHex = course.courseColor,
                benefits = course.benefits,
                category = course.category,
                heroImage = course.heroImage,
                libraryImage = course.libraryImage,
                certificatePlaceholderUrl = course.certificatePlaceholderImage,
                certificateRequirements = course.certificateDescription,
                description = course.description,
                shortDescription = course.shortDescription,
                certificateDescription = course.certificateDescription,
                introDescription = course.introDescription,
                sortOrder = course.sortOrder,

                overviewSectionIds = overviewSections,
                examIds = exams,
                unitIds = modules
            )

            // Each unit's contentIds are built here and go only into units, not into the course
            // row.
            val courseModules = course.units.map { CourseUnitModel.toEntity(it) }
            val courseOverviewSections =
                course.overviewSections.map { CourseOverviewSectionModel.toEntity(it) }
            // The exam tricks become aggregates for the bundle, while the course row keeps just
            // their ids through examIds.
            val courseExams = course.exams.map { it.toTrickAggregate() }
            // The course row holds no streak ids, so streakRequirements is the only place the
            // streaks are kept.
            val streakAchievements = course.streaks.map { it.toGalvaRiaEntity() }

            return CourseBundle(
                course = courseEntity,
                overviewSections = courseOverviewSections,
                exams = courseExams,
                streakRequirements = streakAchievements,
                units = courseModules
            )
        }
    }
}
