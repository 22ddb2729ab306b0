/*
 * Declares the course, quiz and certificate analytics events as EventDefinition values, each named
 * by its string and given zero, one or two parameter types. Most course events identify the course
 * through CourseIdKey. The quiz events split by level: answering a question carries the question
 * id, and finishing a quiz carries the quiz id.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.CertificateStatus
import app.dogo.shared.models.event.CourseId
import app.dogo.shared.models.event.CourseIdKey
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.QuestionIdParam
import app.dogo.shared.models.event.QuizIdParam
import app.dogo.shared.models.event.ScreenKey
import app.dogo.shared.models.event.StatusKey

object CourseEvents {
    // EVENT DEFINITIONS
    val addCourse =
        EventDefinition
            .createEvent("add_course")
            .withParameters2(ScreenKey(), CourseIdKey())

    val removeCourse =
        EventDefinition
            .createEvent("remove_course")
            .withParameters2(ScreenKey(), CourseIdKey())

    val manageCoursesTapped = EventDefinition.createEvent("manage_courses_tapped")

    val quizQuestionAnswered =
        EventDefinition
            .createEvent("quiz_question_answered")
            .withParameter(QuestionIdParam())

    val quizCompleted =
        EventDefinition
            .createEvent("quiz_completed")
            .withParameter(QuizIdParam())

    val quizAnswerClosed = EventDefinition.createEvent("quiz_answer_closed")

    val coursesTipsAndTricksTapped =
        EventDefinition
            .createEvent("courses_tips_and_tricks_tapped")
            .withParameter(CourseIdKey())

    /**
     * Pairs the course id with StatusKey, the type that examTorteTroUserViewed also uses.
     */
    val courseExamCardTapped =
        EventDefinition
            .createEvent("course_exam_card_tapped")
            .withParameters2(CourseIdKey(), StatusKey())

    val courseCompleted =
        EventDefinition
            .createEvent("course_completed")
            .withParameter(CourseIdKey())

    /**
     * The dashboard's certificate card; CertificateStatus tells an earned certificate from one not
     * earned yet.
     */
    val certificateCardClicked =
        EventDefinition
            .createEvent("certificate_card_clicked")
            .withParameters2(CourseId(), CertificateStatus())

    val certificateUnlocked =
        EventDefinition
            .createEvent("certificate_unlocked")
            .withParameter(CourseIdKey())

    /**
     * Starting or not starting the course from the overview are logged as two separate events
     * without parameters, not as one event with a status.
     */
    val courseOverviewStartCourseTapped = EventDefinition.createEvent("course_overview_start_course_tapped")

    val courseOverviewDontStartCourseTapped = EventDefinition.createEvent("course_overview_dont_start_course_tapped")

    private val nextCourseTapped = EventDefinition.createEvent("next_course_tapped")
}
