/*
 * Declares an EventParam subclass whose constructor argument is "category_id".
 */
package app.dogo.shared.models.event

class CatalogCategoryEvent : EventParam("category_id")
