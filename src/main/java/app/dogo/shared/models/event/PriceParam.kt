/*
 * Distinct EventParam type built with "price", usable as an event slot type.
 */
package app.dogo.shared.models.event

class PriceParam : EventParam("price")
