/*
 * Builds the navigation directions for opening an article from search. actionOpenArticle wraps an
 * article id in a NavDirections whose action is action_open_article. Its arguments Bundle, rebuilt
 * on each read, carries the id under "articleId".
 */
package com.kustomer.ui.ui.kb.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.kustomer.ui.R

class KusKbSearchFragmentDirections private constructor() {
    private data class ActionOpenArticle(
        val articleId: String = "invalid_page"
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_open_article

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("articleId", this.articleId)
            return result
        }
    }

    companion object {
        fun actionOpenArticle(articleId: String = "invalid_page"): NavDirections =
                ActionOpenArticle(articleId)
    }
}
