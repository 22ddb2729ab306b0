package app.dogo.com.dogo_android.tools.whistle

/**
 * Handler the whistle layout binds: the article link calls onClick, and the hold-to-play button
 * calls startWhistle on press and stopWhistle on release. Each maps onto the fragment's own
 * callbacks.
 */
interface WhistleClickHandler {
    fun onArticleClick()

    /** Plays the tone at the slider's frequency. */
    fun onRelease()

    /** Stops the tone. */
    fun onPlay()

    fun onClick() = onArticleClick()

    fun startWhistle() = onRelease()

    fun stopWhistle() = onPlay()
}
