/*
 * Distinct EventParam type built with "article_id", usable as an event slot type.
 */
package app.dogo.shared.models.event

class ArticleIdParam : EventParam("article_id")
