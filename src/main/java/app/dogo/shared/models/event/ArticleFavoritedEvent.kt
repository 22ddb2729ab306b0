/*
 * Declares an EventParam subclass whose constructor argument is "article_id".
 */
package app.dogo.shared.models.event

class ArticleFavoritedEvent : EventParam("article_id")
