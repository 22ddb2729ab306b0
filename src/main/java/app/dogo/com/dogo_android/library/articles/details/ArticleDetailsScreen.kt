/*
 * Describes the article details destination, which always opens full screen. It carries the
 * source, the lock state, the article session and a return tag, and from them it builds the
 * fragment and the screen tracking parameters. The article is always read from the session. The
 * tag has the article id added to it, so each article gets its own tag. The lock state is the only
 * field that changes, and it is stored with the other three values when the screen is written to a
 * Parcel.
 */
package app.dogo.com.dogo_android.library.articles.details

import analytics.ScreenEvent
import android.os.Parcel
import android.os.Parcelable
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.util.navigation.LockableContentScreen
import app.dogo.shared.models.event.ArticleFavoritedEvent
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.EventParamValue
import app.dogo.shared.models.event.TrackingParameters

class ArticleDetailsScreen(
    private val source: String,
    initialLockState: Boolean,
    val session: ArticleSession,
    override val fragmentReturnTag: String,
) : LockableContentScreen() {
    /**
     * Starts at initialLockState and changes only through setLocked.
     */
    private var locked: Boolean = initialLockState

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDetailsScreen> = Creator()
    }

    override val forceFullScreen: Boolean get() = true

    override val tag: String get() {
        return super.tag + article.articleId
    }

    override fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    override fun createFragment(): ArticleDetailsFragment = ArticleDetailsFragment()

    override fun createTrackingParameters(): TrackingParameters {
        // The quiz item id is sent only for Quiz sessions; for any other session that parameter is
        // null.
        return ScreenEvent(AnalyticsEvents.libraryArticleDetails).withParameters(
            ArticleFavoritedEvent() to article.articleId,
            ArticleParams() to source,
            EventParamValue() to (session as? ArticleSession.Quiz)?.quizItemId,
            ContentTypeKey() to article.detailsTypeKey,
        )
    }

    val isQuiz: Boolean
        get() = session is ArticleSession.Quiz

    override fun isLocked(): Boolean = locked

    val article: Article
        get() = session.article

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        // The lock state is stored as 1 or 0, and createFromParcel reads any nonzero value as
        // locked.
        dest.writeInt(if (locked) 1 else 0)
        dest.writeParcelable(session, flags)
        dest.writeString(fragmentReturnTag)
    }

    class Creator : Parcelable.Creator<ArticleDetailsScreen> {
        override fun createFromParcel(parcel: Parcel): ArticleDetailsScreen {
            // Reads the values in the order writeToParcel wrote them; a missing string or session
            // throws because of the non-null assertions.
            return ArticleDetailsScreen(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable<ArticleSession>(ArticleDetailsScreen::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ArticleDetailsScreen?> {
            return arrayOfNulls(size)
        }
    }
}
