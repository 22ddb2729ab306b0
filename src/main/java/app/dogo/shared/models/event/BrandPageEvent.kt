/*
 * Declares an EventParam subclass whose constructor argument is "brand_page_id".
 */
package app.dogo.shared.models.event

class BrandPageEvent : EventParam("brand_page_id")
