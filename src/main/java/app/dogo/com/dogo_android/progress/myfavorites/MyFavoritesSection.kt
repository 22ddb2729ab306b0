/*
 * Holds one loaded snapshot of favorite articles, favorite tricks and the lock-icon flag. Through
 * `FavoritesHandler` it exposes the tricks as favorites and the articles as progress items.
 */
package app.dogo.com.dogo_android.progress.myfavorites

import app.dogo.com.dogo_android.repository.domain.Article
import app.tricks.TrickItem

data class MyFavoritesSection(
    val showLockIcon: Boolean,
    val articles: List<Article>,
    val tricks: List<TrickItem>,
) : FavoritesHandler {
    override fun getFavorites(): List<TrickItem> = tricks

    override fun getProgressItems(): List<Article> = articles

    /** A section holds favorites that are already loaded. */
    fun isLoading(): Boolean = false
}
