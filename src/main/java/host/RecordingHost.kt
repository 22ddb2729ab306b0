package host

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey

/**
 * The activity that hosts the main tabs and the trainer-feedback recording flow. Screens call it
 * through `(activity as? RecordingHost)`, so with any other host the call does nothing; a hook the
 * host does not override does nothing either.
 */
interface RecordingHost {
    fun onFragmentAttached() {}

    fun onDialogAttached() {}

    fun onRecordingAttached() {}

    fun onScreenCreated() {}

    fun onScreenResumed() {}

    fun onHistoryShown() {}

    fun onReady() {}

    fun ensureRecordingReady() {}

    fun refresh() {}

    fun refreshState() {}

    fun launchAction(screen: BaseScreenKey) {}

    fun onDogSelected(dogId: String, resultCode: Int) {}

    fun openDogEditor(dogId: String, requestCode: Int) {}

    fun openFlow(dogProfile: DogProfile?, requestCode: Int, finishCurrent: Boolean) {}

    fun startRecording(source: String, requestCode: Int) {}

    fun openSubmission(submission: TorteTroSubmissionItem) {}

    fun openVideo(item: TorteTroSubmissionItem) {}
}
