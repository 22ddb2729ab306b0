/*
 * Builds the NavDirections for leaving a category screen. Each factory returns an object that
 * pairs a navigation action id with the Bundle of arguments that action needs. Both private
 * classes are data classes, so two directions with the same id compare equal.
 */
package com.kustomer.ui.ui.kb.subcategory

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.kustomer.ui.R

/** The moves out of a sub-category: to a deeper category, to an article, or to search. */
class KusKbSubCategoryFragmentDirections private constructor() {
    private data class ActionFromSubCategoryToSubCategory(val categoryId: String) : NavDirections {
        override val actionId: Int get() = R.id.action_from_sub_category_to_sub_category

        /**
         * A new Bundle is built on every read. The key must match the destination's argument name,
         * or the receiver reads null.
         */
        override val arguments: Bundle get() = Bundle().apply { putString("categoryId", categoryId) }
    }

    private data class ActionFromSubCategoryToArticle(val articleId: String) : NavDirections {
        override val actionId: Int get() = R.id.action_from_sub_category_to_article

        override val arguments: Bundle get() = Bundle().apply { putString("articleId", articleId) }
    }

    companion object {
        fun actionFromSubCategoryToSubCategory(categoryId: String): NavDirections =
            ActionFromSubCategoryToSubCategory(categoryId)

        fun actionFromSubCategoryToArticle(articleId: String): NavDirections = ActionFromSubCategoryToArticle(articleId)

        /**
         * Search takes no arguments, so only the action id is needed.
         */
        fun actionFromSubCategoryToSearch(): NavDirections =
            ActionOnlyNavDirections(R.id.action_from_sub_category_to_search)
    }
}
