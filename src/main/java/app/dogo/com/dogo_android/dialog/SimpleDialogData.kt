package app.dogo.com.dogo_android.dialog

/** The title and message of a plain informational dialog. */
data class SimpleDialogData(
    val title: String,
    val message: String,
)
