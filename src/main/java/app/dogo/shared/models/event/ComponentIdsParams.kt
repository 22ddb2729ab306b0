/*
 * Declares an EventParam subclass whose constructor argument is "component_ids".
 */
package app.dogo.shared.models.event

class ComponentIdsParams : EventParam("component_ids")
