/*
 * Declares an EventParam subclass whose constructor argument is "view_source".
 */
package app.dogo.shared.models.event

class ArticleParams : EventParam("view_source")
