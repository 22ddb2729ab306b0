package app.dogo.com.dogo_android.util.extensionfunction

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dogo.com.dogo_android.dialog.SimpleDialogData

/** A message dialog of [data]'s title and message with an OK button. */
fun showDialog(context: Context, data: SimpleDialogData) {
    AlertDialog.Builder(context)
        .setTitle(data.title)
        .setMessage(data.message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
