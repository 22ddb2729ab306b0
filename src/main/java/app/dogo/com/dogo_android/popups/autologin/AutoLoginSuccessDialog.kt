/*
 * Builds a plain alert with the auto-login success title. The OK button only dismisses it, and the
 * dialog holds no state of its own.
 */
package app.dogo.com.dogo_android.popups.autologin

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AutoLoginSuccessDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.log_in_successful)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
}
