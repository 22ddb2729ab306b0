/*
 * Lets a progress screen ask for its data to be reloaded.
 */
package app.dogo.com.dogo_android.progress

interface ProgressPresenter {
    fun refresh()
}
