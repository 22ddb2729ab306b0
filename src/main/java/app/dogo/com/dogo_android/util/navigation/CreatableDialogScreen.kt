/*
 * Narrows createFragment's return so its dialog takes typed callback listeners.
 */
package app.dogo.com.dogo_android.util.navigation

abstract class CreatableDialogScreen<T> : DialogNavigationScreen() {
    abstract override fun createFragment(): CallbackFragment<T>
}
