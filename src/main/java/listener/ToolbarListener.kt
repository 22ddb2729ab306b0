package listener

/**
 * The toolbar's back button.
 */
interface ToolbarListener {
    fun onBackClick()
}
