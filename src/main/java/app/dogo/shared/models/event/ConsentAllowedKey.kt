/*
 * Makes "consent_allowed" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class ConsentAllowedKey : EventParam("consent_allowed")
