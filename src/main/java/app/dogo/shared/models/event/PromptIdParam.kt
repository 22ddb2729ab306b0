/*
 * Distinct EventParam type built with "prompt_id", usable as an event slot type.
 */
package app.dogo.shared.models.event

class PromptIdParam : EventParam("prompt_id")
