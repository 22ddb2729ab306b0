/*
 * Error display and refresh callbacks that the overview contract inherits.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview

interface TrickOverviewListener {

    fun showError()

    fun onRefresh()
}
