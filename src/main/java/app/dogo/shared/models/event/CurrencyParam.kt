/*
 * Key named "currency" in an event's parameter map, matched by instance.
 */
package app.dogo.shared.models.event

class CurrencyParam : EventParam("currency")
