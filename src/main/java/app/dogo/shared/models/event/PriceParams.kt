/*
 * Declares an EventParam subclass whose constructor argument is "price".
 */
package app.dogo.shared.models.event

class PriceParams : EventParam("price")
