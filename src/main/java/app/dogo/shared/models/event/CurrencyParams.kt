/*
 * Declares an EventParam subclass whose constructor argument is "currency".
 */
package app.dogo.shared.models.event

class CurrencyParams : EventParam("currency")
