/*
 * Declares an EventParam subclass whose constructor argument is "details".
 */
package app.dogo.shared.models.event

class DetailsParam : EventParam("details")
