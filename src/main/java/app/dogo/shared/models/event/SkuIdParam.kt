/*
 * Declares an EventParam subclass whose constructor argument is "sku_id".
 */
package app.dogo.shared.models.event

class SkuIdParam : EventParam("sku_id")
