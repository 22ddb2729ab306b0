/*
 * Three actions a clicker screen must handle: landing page, article, tap tracking.
 */
package app.clicker.ui

interface ClickerContract {
    fun openLandingPage()

    fun showArticle()

    fun trackClick()
}
