/*
 * Declares an EventParam subclass whose constructor argument is "category".
 */
package app.dogo.shared.models.event

class CategoryParam : EventParam("category")
