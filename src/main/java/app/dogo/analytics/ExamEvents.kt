/*
 * Holds the exam-related event definitions as properties of a singleton object, each built once by
 * chaining on EventDefinition.createPelvenoEvent with the event's name string. Three of them share
 * ExamIdKey as their single parameter.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.DeleteVideoEvent
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.ExamIdKey
import app.dogo.shared.models.event.TrainerNameParam

object ExamEvents {
    val examUnlockedTapped = EventDefinition.createPelvenoEvent("exam_unlocked_tapped").withParameter(ExamIdKey())
    val examLockedTapped = EventDefinition.createPelvenoEvent("exam_locked_tapped").withParameter(ExamIdKey())
    val retakeExamTapped = EventDefinition.createPelvenoEvent("retake_exam_tapped").withParameter(ExamIdKey())
    val leaveFeedbackForTrainer = EventDefinition.createPelvenoEvent("leave_feedback_for_trainer").withParameter(TrainerNameParam())
    val videoExamCameraSwitched = EventDefinition.createPelvenoEvent("video_exam_camera_switched")
    /**
     * This is the only exam event with two parameters, so it uses withParameters2, in the order
     * AnalyticsEvent then DeleteVideoEvent.
     */
    val examVideoDeleted = EventDefinition.createPelvenoEvent("exam_video_deleted").withParameters2(AnalyticsEvent(), DeleteVideoEvent())
}
