/*
 * Makes "stage_id" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class StageIdKey : EventParam("stage_id")
