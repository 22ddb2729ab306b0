package app.dogo.com.dogo_android.components.snackbar

import app.dogo.com.dogo_android.model.SnackBarTextModel

interface SnackBarHost {

    /** Hosts give their manager either as this property or as [snackBarManager()]. */
    val snackBarManager: SnackBarManager get() = snackBarManager()

    fun snackBarManager(): SnackBarManager = snackBarManager

    val controller: SnackBarController get() = snackBarManager

    /**
     * Both defaults forward to the controller. dismiss always animates.
     */
    fun show(snackBarTextModel: SnackBarTextModel, durationMs: Long) {
        controller.displaySnackBar(snackBarTextModel, durationMs)
    }

    fun dismiss() {
        controller.hideSnackBar()
    }

    /** The same two under the names hosts override. */
    fun showSnackBar(snackBarTextModel: SnackBarTextModel, durationMs: Long) = show(snackBarTextModel, durationMs)

    fun hideSnackBar() = dismiss()
}
