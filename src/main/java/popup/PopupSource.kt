/*
 * Enumerates popup origin screens, each paired with a string tag.
 */
package popup

enum class PopupSource(val tag: String) {
    LIBRARY("library"),
    ARTICLE_LIST("article_list"),
    TRICK_LIST("trick_list"),
    MY_ARTICLES("my_articles"),
    MY_TRICKS("my_tricks")
}
