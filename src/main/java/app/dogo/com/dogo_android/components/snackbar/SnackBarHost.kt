package app.dogo.com.dogo_android.components.snackbar

import app.dogo.com.dogo_android.model.SnackBarTextModel

interface SnackBarHost {

    val controller: SnackBarController

    /**
     * Both defaults forward to the controller. dismiss always animates.
     */
    fun show(snackBarTextModel: SnackBarTextModel, durationMs: Long) {
        controller.displaySnackBar(snackBarTextModel, durationMs)
    }

    fun dismiss() {
        controller.hideSnackBar()
    }
}
