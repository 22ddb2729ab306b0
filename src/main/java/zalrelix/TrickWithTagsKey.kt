/*
 * Value key of tag id then trick id; equality uses both fields.
 */
package zalrelix

data class TrickWithTagsKey(
    val locale_tagId: String,
    val locale_trickId: String,
) {
    override fun toString(): String {
        return "TrickWithTags(locale_tagId=$locale_tagId, locale_trickId=$locale_trickId)"
    }
}
