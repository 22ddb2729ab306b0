/*
 * Declares the training, exam, clicker, timer and video analytics events as EventDefinition
 * values. Most are keyed by the trick id, often paired with the view source that tells which
 * screen sent them. The video events key on a generic id and a duration instead. The exam events
 * cover viewing trainer feedback, recording, retaking, submitting with a consent flag, toggling
 * consent and deleting a video. Definitions without parameters stop at createEvent, and nothing
 * here holds changing state or needs a call order.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AllowedParam
import app.dogo.shared.models.event.ConsentAllowedKey
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.ExamVideoParam
import app.dogo.shared.models.event.GenericValueParam
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.QuizIdParam
import app.dogo.shared.models.event.StatusKey
import app.dogo.shared.models.event.StatusParam
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam

object TrainingEvents {
    // EVENT DEFINITIONS
    val trickRated =
        EventDefinition
            .createEvent("trick_rated")
            .withParameters3(
                ViewSourceParam(),
                TrickIdParam(),
                StatusParam(),
            )

    val justExploringTapped =
        EventDefinition
            .createEvent("just_exploring_tapped")
            .withParameter(TrickIdParam())

    val instructionsUnclearTapped =
        EventDefinition
            .createEvent("instructions_unclear_tapped")
            .withParameter(TrickIdParam())

    /**
     * Logged under the string exam_trainer_feedback_user_viewed, so that string is what appears in
     * the data, not the property name. It carries the trick id, status and view source.
     */
    val examTorteTroUserViewed =
        EventDefinition
            .createEvent("exam_trainer_feedback_user_viewed")
            .withParameters3(TrickIdParam(), StatusKey(), ViewSourceParam())

    /**
     * Has no parameters, so it does not say which trick was being recorded; examVideoRetakeTapped
     * does carry the trick id.
     */
    val examCameraHoldRecord =
        EventDefinition
            .createEvent("exam_camera_hold_record")

    val examVideoRetakeTapped =
        EventDefinition
            .createEvent("exam_video_retake_tapped")
            .withParameter(TrickIdParam())

    /**
     * Submission records the trick id with ConsentAllowedKey, while examConsentToggled below uses
     * AllowedParam. The consent state is therefore sent through two different parameter types.
     */
    val examTrickSubmitted =
        EventDefinition
            .createEvent("exam_trick_submitted")
            .withParameters2(TrickIdParam(), ConsentAllowedKey())

    val examConsentToggled =
        EventDefinition
            .createEvent("exam_consent_toggled")
            .withParameters2(AllowedParam(), ViewSourceParam())

    val goodExamplesTapped =
        EventDefinition
            .createEvent("good_examples_tapped")
            .withParameters2(TrickIdParam(), ViewSourceParam())

    val troubleshootingTapped =
        EventDefinition
            .createEvent("troubleshooting_tapped")
            .withParameters2(TrickIdParam(), ViewSourceParam())

    /**
     * The clicker tooltip read and tooltip skip events take no trick id or view source, unlike the
     * trick screen events around them.
     */
    val clickerTooltipRead =
        EventDefinition
            .createEvent("clicker_tooltip_read")

    val tooltipSkipTapped =
        EventDefinition
            .createEvent("tooltip_skip_tapped")

    val instructionsTapped =
        EventDefinition
            .createEvent("instructions_tapped")
            .withParameter(TrickIdParam())

    /**
     * Pairs the trick id with GenericValueParam, the same type CalendarEvents uses for
     * rendatiaCleanDaysStreak.
     */
    val startTrainingForTapped =
        EventDefinition
            .createEvent("start_training_for_tapped")
            .withParameters2(TrickIdParam(), GenericValueParam())

    val trickDetailsFinishTapped =
        EventDefinition
            .createEvent("trick_details_finish_tapped")
            .withParameter(TrickIdParam())

    val trickDetailsEndEarlyTapped =
        EventDefinition
            .createEvent("trick_details_end_early_tapped")
            .withParameter(TrickIdParam())

    val clickerUsed =
        EventDefinition
            .createEvent("clicker_used")
            .withParameter(ViewSourceParam())

    /**
     * Ready and loaded take the same three parameters in the same order, view source then duration
     * then id, so one set of values fits both. videoLoadFailed has no parameters.
     */
    val videoReady =
        EventDefinition
            .createEvent("video_ready")
            .withParameters3(ViewSourceParam(), DurationParam(), IdParam())

    val videoLoaded =
        EventDefinition
            .createEvent("video_loaded")
            .withParameters3(ViewSourceParam(), DurationParam(), IdParam())

    private val videoLoadFailed =
        EventDefinition
            .createEvent("video_load_failed")

    /**
     * Carries only the duration, with no trick id or source.
     */
    val timerStarted =
        EventDefinition
            .createEvent("timer_started")
            .withParameter(DurationParam())

    /**
     * Pairs the view source with a quiz id rather than a trick or video id.
     */
    val videoPlayed =
        EventDefinition
            .createEvent("video_played")
            .withParameters2(ViewSourceParam(), QuizIdParam())

    val viewTrickRating =
        EventDefinition
            .createEvent("view_trick_rating")
            .withParameter(TrickIdParam())

    private val clickerShowedLowSoundTip =
        EventDefinition
            .createEvent("clicker_showed_low_sound_tip")

    private val trainingSessionOverviewM1l2 =
        EventDefinition
            .createEvent("training_session_overview_m1l2")

    private val logActivityTapped =
        EventDefinition
            .createEvent("log_activity_tapped")

    private val twoWalkLogsSaved =
        EventDefinition
            .createEvent("two_walk_logs_saved")

    private val specialProgramTrickTapped =
        EventDefinition
            .createEvent("special_program_trick_tapped")

    private val viewTrickSummary =
        EventDefinition
            .createEvent("view_trick_summary")

    private val examCameraExit =
        EventDefinition
            .createEvent("exam_camera_exit")

    private val examPreviewExit =
        EventDefinition
            .createEvent("exam_preview_exit")

    private val examTrickSubmissionFailed =
        EventDefinition
            .createEvent("exam_trick_submission_failed")

    private val examSummaryExit =
        EventDefinition
            .createEvent("exam_summary_exit")

    /**
     * Deletion pairs the trick id with ExamVideoParam, while the nearby exam exit and failure
     * definitions carry no parameters.
     */
    val deleteExamVideo =
        EventDefinition
            .createEvent("delete_exam_video")
            .withParameters2(TrickIdParam(), ExamVideoParam())

    private val examFromDashboardTapped =
        EventDefinition
            .createEvent("exam_from_dashboard_tapped")

}
