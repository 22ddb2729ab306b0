/*
 * Declares an EventParam subclass whose constructor argument is "item_id".
 */
package app.dogo.shared.models.event

class EventParamItemId : EventParam("item_id")
