package app.dogo.com.dogo_android.library.articles.details

import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import kotlinx.parcelize.Parcelize

/**
 * Why an article's details are open: a plain read, a rendatia insight or a quiz's theory. The
 * finish button edits the dog's age for an insight opened because that age is not accurate, and
 * finishes reading otherwise.
 */
sealed class ArticleSession : Parcelable {
    abstract val article: Article

    open val navigationAction: NavigationAction
        get() = NavigationAction.FinishReading

    /** The look of the details screen: its toolbar, favourite button and finish button text. */
    open val theme: StyleConfig
        get() = StyleConfig.createDefault()

    @Parcelize
    data class Regular(
        override val article: Article,
    ) : ArticleSession()

    @Parcelize
    data class RendatiaInsight(
        override val article: Article,
        val isComingFromRendatiaPlan: Boolean,
    ) : ArticleSession() {
        override val navigationAction: NavigationAction
            get() = if (isComingFromRendatiaPlan) NavigationAction.EditDogAge else NavigationAction.FinishReading

        override val theme: StyleConfig
            get() = StyleConfig.createEditAge(isComingFromRendatiaPlan)
    }

    @Parcelize
    data class Quiz(
        val quizItemId: String,
        val careStreakCompletedData: CareStreakCompletedData?,
        override val article: Article,
    ) : ArticleSession()
}
