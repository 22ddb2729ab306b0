/*
 * Callback interface with a single action method that takes no arguments.
 */
package app.dogo.com.dogo_android.progress

interface ProgressListener {
    fun onAction()
}
