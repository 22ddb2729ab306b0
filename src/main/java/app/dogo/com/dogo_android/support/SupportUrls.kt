package app.dogo.com.dogo_android.support

/**
 * Builds the support deep-link URLs for tricks and articles.
 */
interface SupportUrls {

    /**
     * Each method turns one id into a full URL string.
     */
    fun getTrickUrl(trickId: String): String


    fun getArticleUrl(articleId: String): String
}
