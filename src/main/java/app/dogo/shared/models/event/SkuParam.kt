/*
 * An EventParam passing "sku", the same string SkuParams passes.
 */
package app.dogo.shared.models.event

class SkuParam : EventParam("sku")
