/*
 * Holds an article with its nested tags and pages as immutable data classes that Firestore can map
 * documents onto. Every constructor parameter has a default, so Kotlin generates the no-argument
 * constructor that Firestore's object mapping needs. Document fields with no matching property are
 * ignored.
 */
package app.dogo.com.dogo_android.model

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * Fields absent from a document keep their defaults: empty strings and lists, zero numbers, and
 * null for sortOrder and image. textHtml is nullable but still defaults to an empty string.
 */
@IgnoreExtraProperties
data class ArticleModel(val id: String= "",
                        val locale: String = "",
                        val updatedAt: Long = 0,
                        val title: String = "",
                        val text: String = "",
                        val readingTime: Int = 0,
                        val sortOrder: Int? = null,
                        val category: String = "",
                        val image: String? = null,
                        val tags: List<ArticleTag> = listOf(),
                        val pageIds: List<String> = listOf(),
                        val pages: List<ArticlePageModel> = listOf(),
                        val textHtml: String? = "",
                        val availableInCountries: List<String> = listOf()) {

    /**
     * Each tag carries its own locale and update time, and hidden is false when the field is
     * missing.
     */
    @IgnoreExtraProperties
    data class ArticleTag(val id: String = "",
                          val locale: String = "",
                          val updatedAt: Long = 0,
                          val name: String = "",
                          val hidden: Boolean = false)

    /**
     * Every page field is non-null, so a missing field becomes an empty string or zero, never
     * null.
     */
    @IgnoreExtraProperties
    data class ArticlePageModel(val id: String = "",
                                val header: String = "",
                                val image: String = "",
                                val locale: String = "",
                                val textHtml: String = "",
                                val updatedAt: Long = 0,
                                val videoId: String = "",
                                val lokalisedVideoId: String = "")

}
