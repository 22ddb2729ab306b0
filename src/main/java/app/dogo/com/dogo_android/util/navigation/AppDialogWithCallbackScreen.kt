package app.dogo.com.dogo_android.util.navigation

/**
 * Use this class for dialogs that are used for capturing user input and need to return the
 * result back to where the dialog was show from.
 */
abstract class AppDialogWithCallbackScreen<T> : AppDialogScreen() {

    /**
     * The dialog (built by createFragment) whose listeners receive the chosen value of type T.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun createCallbackFragment(): CallbackDialogFragment<T> = createFragment() as CallbackDialogFragment<T>
}
