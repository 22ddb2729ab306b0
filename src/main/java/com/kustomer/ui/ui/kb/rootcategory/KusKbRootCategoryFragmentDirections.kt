/*
 * Builds the navigation directions for leaving the root category screen, each pairing an action
 * resource id with an argument Bundle. The article and sub-category actions use private data
 * classes that build a new Bundle each time arguments is read. Search carries no arguments, so it
 * uses ActionOnlyNavDirections.
 */
package com.kustomer.ui.ui.kb.rootcategory

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.kustomer.ui.R

class KusKbRootCategoryFragmentDirections private constructor() {
  companion object {

    /**
     * Called without an argument, the article id defaults to "1".
     */
    fun actionFromCategoryToArticle(articleId: String = "1"): NavDirections =
      ActionFromCategoryToArticle(articleId)

    fun actionFromCategoryToSearch(): NavDirections =
      ActionOnlyNavDirections(R.id.action_from_category_to_search)

    fun actionFromCategoryToSubCategory(categoryId: String): NavDirections =
      ActionFromCategoryToSubCategory(categoryId)
  }

  private data class ActionFromCategoryToArticle(
    val articleId: String = "1"
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_from_category_to_article

    override val arguments: Bundle get() = Bundle().apply {
        putString("articleId", this@ActionFromCategoryToArticle.articleId)
    }
  }

  private data class ActionFromCategoryToSubCategory(
    val categoryId: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_from_category_to_sub_category

    override val arguments: Bundle get() = Bundle().apply {
        putString("categoryId", this@ActionFromCategoryToSubCategory.categoryId)
    }
  }
}
