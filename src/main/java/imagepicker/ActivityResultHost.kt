/*
 * Abstracts the component that registers activity-result launchers and supplies an Activity and
 * Context, so the image picker does not depend on Fragment directly.
 */
package imagepicker

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

interface ActivityResultHost {

    fun requireActivity(): Activity

    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I>

    fun requireContext(): Context
}
