/*
 * Makes "survey_answers" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class SurveyAnswersKey : EventParam("survey_answers")
