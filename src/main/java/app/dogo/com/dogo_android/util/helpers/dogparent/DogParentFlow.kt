/*
 * Runs a profile preview through a validator and turns each outcome it reports into a step on the
 * given activity: an error is logged, a dog editor or another screen opens, an activity starts for
 * a result, or the preview goes back to the caller. viewSource goes into the subscription screen
 * and the launched intent, and screenTag goes into the subscription screen. In the plan-limit
 * case, a dog with no name is named first.
 */
package app.dogo.com.dogo_android.util.helpers.dogparent

import host.RecordingHost
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.DogNameDialog
import app.dogo.com.dogo_android.profile.information.ProfileInformationScreen
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.runWhenReady
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen

class DogParentFlow(
    private val screenTag: String,
    private val viewSource: String
) {
    private val validator = DogParentValidator()

    /**
     * When the name is empty, the flow continues only from the dialog's callback. The preview is
     * copied, not changed: for name "" and dialog result "Rex", continueFlow gets a preview whose
     * current dog is named "Rex".
     */
    private fun ensureDogNamed(activity: FragmentActivity, profilePreview: ProfilePreview, continueFlow: (ProfilePreview) -> Unit) {
        val name = profilePreview.currentDogProfile.name
        if (name.isEmpty()) {
            activity.showDialogScreen(DogNameDialog(profilePreview.currentDogProfile.id)) {
                continueFlow.invoke(profilePreview.copy(currentDogProfile = profilePreview.currentDogProfile.copy(name = it)))
            }
        } else {
            continueFlow.invoke(profilePreview)
        }
    }

    /**
     * continueFlow is called only from onValidated. The other outcomes end in navigation, a logged
     * error or an activity started with requestCode.
     */
    fun validateAndContinue(activity: FragmentActivity, requestCode: Int, profilePreview: ProfilePreview, continueFlow: (ProfilePreview) -> Unit){
        validator.validate(profilePreview, object : DogParentValidator.ValidationCallback {
            override fun onNonCreator(preview: ProfilePreview) {
                // This only records the error: no screen opens and continueFlow is not called.
                AnalyticsTracker.trackError(Exception("Non creators cant invite family members"))
            }

            override fun onSetupRequired(preview: ProfilePreview) {
                // This waits until the activity is ready. If the activity is not a RecordingHost,
                // nothing opens.
                activity.runWhenReady {
                    (activity as? RecordingHost)?.openDogEditor(preview.currentDogProfile.id, 121289)
                }
            }

            override fun onSubscriptionRequired(preview: ProfilePreview) {
                activity.navigateTo(SubscriptionLandingScreen.forDogParentFlow(viewSource, preview, screenTag))
            }

            override fun onPlanLimitReached(preview: ProfilePreview) {
                ensureDogNamed(activity, preview) {
                    // The caller supplies requestCode so the activity can match the returned
                    // result to this flow.
                    activity.startActivityForResult(activity.createIntent(viewSource, it), requestCode)
                }
            }

            override fun onUserInfoRequired(preview: ProfilePreview) {
                activity.navigateTo(ProfileInformationScreen(preview))
            }

            override fun onValidated(preview: ProfilePreview) {
                continueFlow.invoke(preview)
            }
        })
    }

    companion object
}
