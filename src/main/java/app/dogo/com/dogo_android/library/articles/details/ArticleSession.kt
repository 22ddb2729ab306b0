package app.dogo.com.dogo_android.library.articles.details

import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import kotlinx.parcelize.Parcelize

/**
 * What an [ArticleDetailsScreen] shows its article for: a plain read, a dog-age insight, or a
 * quiz's intro.
 */
sealed class ArticleSession : Parcelable {
    abstract val article: Article

    @Parcelize
    data class Regular(override val article: Article) : ArticleSession()

    @Parcelize
    data class RendatiaInsight(
        override val article: Article,
        val isComingFromRendatiaPlan: Boolean,
    ) : ArticleSession()

    @Parcelize
    data class Quiz(
        val quizId: String,
        val careStreakCompletedData: CareStreakCompletedData?,
        override val article: Article,
    ) : ArticleSession()
}
