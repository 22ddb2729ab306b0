/*
 * Distinct EventParam type built with camel-case "productId", usable as a slot type.
 */
package app.dogo.shared.models.event

class ProductIdParam : EventParam("productId")
