/*
 * An EventParam passing "sku", the same string SkuParam passes.
 */
package app.dogo.shared.models.event

class SkuParams : EventParam("sku")
