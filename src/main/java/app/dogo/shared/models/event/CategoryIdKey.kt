/*
 * Makes "category_id" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class CategoryIdKey : EventParam("category_id")
