package insightlist

import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.DogProfile

/**
 * One-off results of the rendatia insight list's events, which its fragment turns into navigation.
 */
sealed class InsightUiEffect {
    data class ArticleLoaded(val article: Article, val isAgeKnown: Boolean) : InsightUiEffect()
    object Close : InsightUiEffect()
    object Dismiss : InsightUiEffect()
    object NavigateToCalendar : InsightUiEffect()
    data class DogProfileLoaded(val dogProfile: DogProfile) : InsightUiEffect()
}
