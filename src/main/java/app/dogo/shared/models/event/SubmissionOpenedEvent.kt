/*
 * Declares an EventParam subclass whose constructor argument is "submission_id".
 */
package app.dogo.shared.models.event

class SubmissionOpenedEvent : EventParam("submission_id")
