/*
 * Parcelable filter choices, either an article category or a tag string, so they can travel inside
 * ArticleListScreen.
 */
package app.dogo.com.dogo_android.library.articles

import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.Article
import kotlinx.parcelize.Parcelize

sealed class FilterSetting : Parcelable {
    @Parcelize
    data class Category(val category: Article.Category) : FilterSetting()

    @Parcelize
    data class Tag(val tag: String) : FilterSetting()
}
