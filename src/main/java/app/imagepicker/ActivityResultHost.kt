/*
 * Gives the image picker code one interface for registering activity-result launchers, reading a
 * Context and reaching the host Activity; MediaPickerHelper calls all three.
 */
package app.imagepicker

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

interface ActivityResultHost {
    fun requireContext(): Context
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I>

    fun getHostActivity(): Activity
}
