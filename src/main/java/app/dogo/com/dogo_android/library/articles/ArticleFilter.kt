/*
 * Describes an article filter as either an Article.Category or a tag string, both parcelable.
 */
package app.dogo.com.dogo_android.library.articles

import android.os.Parcelable

import app.dogo.com.dogo_android.repository.domain.Article

import kotlinx.parcelize.Parcelize

/**
 * Sealed, so an exhaustive when-expression must cover both Category and Tag.
 */
sealed class ArticleFilter : Parcelable {
    @Parcelize
    data class Category(val category: Article.Category) : ArticleFilter()

    @Parcelize
    data class Tag(val tag: String) : ArticleFilter()
}
