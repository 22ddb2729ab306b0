package app.dogo.com.dogo_android.progress.myfavorites

import app.dogo.com.dogo_android.repository.domain.Article
import app.tricks.TrickItem

/**
 * What the progress tab's favorites card lists: the favorite tricks in its favorites list, the
 * favorite articles in its second list.
 */
interface FavoritesHandler {
    fun getFavorites(): List<TrickItem>

    fun getProgressItems(): List<Article>
}
