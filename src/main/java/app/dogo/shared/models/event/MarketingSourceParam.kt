/*
 * Key named "marketing_source", used in the parameter map of an EventPayload.
 */
package app.dogo.shared.models.event

class MarketingSourceParam : EventParam("marketing_source")
