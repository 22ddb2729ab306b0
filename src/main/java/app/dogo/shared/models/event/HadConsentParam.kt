/*
 * Key named "had_consent" for event parameter maps; its value type is left open.
 */
package app.dogo.shared.models.event

class HadConsentParam : EventParam("had_consent")
