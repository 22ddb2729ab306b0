/*
 * A parcelable navigation target that holds the article list's filter settings. It creates the
 * list fragment, supplies the analytics tracking parameters, and offers factory methods for common
 * filter sets.
 */
package app.dogo.com.dogo_android.library.articles

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize
import tracking.Analytics

@Parcelize
data class ArticleListScreen(val filterSettings: List<FilterSetting>) : AppScreen() {
    override fun createFragment(): Fragment {
        return ArticleListFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.articleListScreen().toTrackingParameters()
    }

    companion object {
        fun rendatiaArticles(): ArticleListScreen {
            return ArticleListScreen(listOf(FilterSetting.Tag("id_article_rendatia")))
        }

        /**
         * A null tag gives only the ARTICLE category filter, while "x" gives [Category(ARTICLE),
         * Tag("x")].
         */
        fun forTag(tag: String?): ArticleListScreen {
            return ArticleListScreen(
                listOfNotNull(
                    FilterSetting.Category(Article.Category.ARTICLE),
                    tag?.let { FilterSetting.Tag(it) })
            )
        }
    }
}
