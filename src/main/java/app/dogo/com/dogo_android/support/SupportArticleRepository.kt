package app.dogo.com.dogo_android.support

/**
 * Support article links for the trick screens: [SupportUrls] plus the trick-name lookup they call.
 */
interface SupportArticleRepository : SupportUrls {

    fun urlFor(trickName: String): String = getTrickUrl(trickName)
}
