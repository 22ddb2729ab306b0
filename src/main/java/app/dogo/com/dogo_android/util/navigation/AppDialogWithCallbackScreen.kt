package app.dogo.com.dogo_android.util.navigation

/**
 * Use this class for dialogs that are used for capturing user input and need to return the
 * result back to where the dialog was show from.
 */
abstract class AppDialogWithCallbackScreen<T> : AppDialogScreen() {

    /**
     * Subclasses build the dialog whose listeners receive the chosen value of type T.
     */
    protected abstract fun createCallbackFragment(): CallbackDialogFragment<T>
}
