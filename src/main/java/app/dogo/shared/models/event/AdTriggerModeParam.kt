/*
 * Distinct EventParam type built with "ad_trigger_mode", usable as an event slot type.
 */
package app.dogo.shared.models.event

class AdTriggerModeParam : EventParam("ad_trigger_mode")
