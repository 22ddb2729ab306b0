/*
 * Callback contract with two hooks, one for overview shown, one for close.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview

interface TrickOverviewCallback {
    fun onOverviewShown()
    fun onClose()
}
