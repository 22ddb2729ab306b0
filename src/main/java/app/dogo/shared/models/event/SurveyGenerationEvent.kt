/*
 * Declares an EventParam subclass whose constructor argument is "survey".
 */
package app.dogo.shared.models.event

class SurveyGenerationEvent : EventParam("survey")
