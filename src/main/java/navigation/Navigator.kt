package navigation

/**
 * Navigation a screen's view hands to its host: a link to open and the screen being dismissed.
 * The course overview's callbacks extend it.
 */
interface Navigator {
    fun onOpenUrl(url: String)

    fun onDismissed()
}
