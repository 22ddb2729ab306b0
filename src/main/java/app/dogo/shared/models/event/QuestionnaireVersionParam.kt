/*
 * Distinct EventParam type built with "questionnaire_version", usable as an event slot type.
 */
package app.dogo.shared.models.event

class QuestionnaireVersionParam : EventParam("questionnaire_version")
