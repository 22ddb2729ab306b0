/*
 * Value key pairing an article id with a tag id; equality uses both fields.
 */
package zalrelix

data class ArticleWithTagsKey(
    val locale_articleId: String,
    val locale_tagId: String
) {
    override fun toString(): String {
        return "ArticleWithTags(locale_articleId=$locale_articleId, locale_tagId=$locale_tagId)"
    }
}
