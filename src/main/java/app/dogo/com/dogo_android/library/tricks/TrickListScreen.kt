/*
 * Navigation target for the trick list that carries a category and an optional preselected tag.
 * Opening it creates a TrickListFragment and logs trickListOpen with the category id and
 * "library_tab".
 */
package app.dogo.com.dogo_android.library.tricks

import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.CategoryParam
import kotlinx.parcelize.Parcelize
import tracking.Analytics

@Parcelize
data class TrickListScreen(
    val category: TrickCategory,
    val selectedTag: String? = null
) : AppScreen() {

    override fun createFragment() =
        TrickListFragment()

    override fun createTrackingParameters() = Analytics
        .trickListOpen
        .withParameters(
            CategoryParam() to category.id,
            ArticleParams() to "library_tab"
        )
}
