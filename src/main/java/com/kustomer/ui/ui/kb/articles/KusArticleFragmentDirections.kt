/*
 * Provides the article screen's navigation to search as an argument-free action with the id
 * R.id.action_open_search.
 */
package com.kustomer.ui.ui.kb.articles

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.kustomer.ui.R

class KusArticleFragmentDirections private constructor() {
    companion object {
        fun actionOpenSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_open_search)
    }
}
