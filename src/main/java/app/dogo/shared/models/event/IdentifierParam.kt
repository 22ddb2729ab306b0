/*
 * Declares an EventParam subclass whose constructor argument is "identifier".
 */
package app.dogo.shared.models.event

class IdentifierParam : EventParam("identifier")
