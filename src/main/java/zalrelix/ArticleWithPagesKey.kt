/*
 * Value key pairing an article id with a page id; equality and hashing use both.
 */
package zalrelix

data class ArticleWithPagesKey(
    val locale_articleId: String,
    val locale_pageId: String,
) {
    override fun toString(): String {
        return "ArticleWithPages(locale_articleId=$locale_articleId, locale_pageId=$locale_pageId)"
    }
}
