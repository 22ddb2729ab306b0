/*
 * Makes "dismiss_type" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class DismissTypeKey : EventParam("dismiss_type")
