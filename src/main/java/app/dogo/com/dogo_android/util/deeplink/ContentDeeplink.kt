/*
 * Models the content destinations inside the library (article lists, articles, trick lists,
 * tricks, home) as parcelable values. toMainFlow wraps any of them as a Library sub-destination of
 * a main-flow destination.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ContentDeeplink() : Parcelable {
    @Parcelize
    public data class ArticleList(val tag: String? = null) : ContentDeeplink()
    @Parcelize
    public data class Article(val articleId: String) : ContentDeeplink()
    @Parcelize
    public data class TrickList(
        val tag: String? = null,
        val category: String? = null,
    ) : ContentDeeplink()
    @Parcelize
    public data class Trick(val trickId: String): ContentDeeplink()
    @Parcelize
    public object Home: ContentDeeplink()

    public companion object {
        /**
         * The returned destination leaves dogId at its default of null.
         */
        public fun toMainFlow(destination: ContentDeeplink): DeeplinkDestination2 =
            DeeplinkDestination2.MainFlowDestination(
                subDestination = DeepLinkDestination.Library(destination),
            )
    }
}
