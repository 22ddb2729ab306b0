package screen

/**
 * Callbacks of an article's content: a link tapped in its text, media paused, a page of a paged
 * article shown, and the finish button.
 */
interface ScreenListener {
    fun openUrl(url: String)

    fun pause()

    fun onPageChanged(pageIndex: Int)

    fun onFinishClick()
}
