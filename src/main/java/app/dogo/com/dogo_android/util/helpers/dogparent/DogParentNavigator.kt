/*
 * Turns the outcome of a dog parent check into navigation. startValidatedFlow hands the profile to
 * a DogParentValidator, and the callback that fires then shows an alert, a screen or a name
 * dialog, starts an activity for a result, or passes the profile on. On the plan-limit branch,
 * requireDogName first makes sure the current dog has a name, asking for one in a dialog and
 * folding it into a copied preview through applyNewDogName. screenTag becomes the subscription
 * screen's return tag, and viewSource is the source for that screen and for the started intent.
 */
package app.dogo.com.dogo_android.util.helpers.dogparent

import host.RecordingHost
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.EnterNameScreen
import app.dogo.com.dogo_android.profile.information.UserInformationScreen
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import app.dogo.com.dogo_android.util.extensionfunction.showAlert
import app.dogo.com.dogo_android.util.extensionfunction.showScreen
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen

class DogParentNavigator(
    private val screenTag: String,
    private val viewSource: String
) {
    /**
     * One validator per navigator, reused by every call to startValidatedFlow.
     */
    private val validator = DogParentValidator()

    /**
     * Validates the profile and routes the user to whichever step of the dog parent flow is still missing.
     * @param continueFlow Callback invoked when validation passes.
     */

    fun startValidatedFlow(
        activity: FragmentActivity,
        requestCode: Int,
        profilePreview: ProfilePreview,
        continueFlow: (ProfilePreview) -> Unit
    ) {
        // The call returns before any branch runs. At most one callback method is invoked later,
        // on the main dispatcher, after the validator's checks.
        validator.validate(profilePreview, object : DogParentValidator.ValidationCallback {
            override fun onSetupRequired(profilePreview: ProfilePreview) {
                // The alert's action opens the dog editor only when the activity implements
                // RecordingHost; otherwise it does nothing.
                activity.showAlert {
                    (activity as? RecordingHost)
                        ?.openDogEditor(
                            profilePreview.currentDogProfile.id,
                            121289
                        )
                }
            }

            override fun onSubscriptionRequired(profilePreview: ProfilePreview) {
                // screenTag is passed as the fragment return tag and viewSource as the source.
                val screen = SubscriptionLandingScreen.forDogParentFlow(
                    source = viewSource,
                    profilePreview = profilePreview,
                    fragmentReturnTag = screenTag
                )
                activity.showScreen(screen)
            }

            override fun onUserInfoRequired(profilePreview: ProfilePreview) {
                activity.showScreen(UserInformationScreen(profilePreview))
            }

             override fun onPlanLimitReached(profilePreview: ProfilePreview) {
                // The activity is started only once the dog has a name, either the existing one or
                // one entered in the dialog. Its result comes back to this activity under
                // requestCode.
                requireDogName(activity, profilePreview) { namedPreview ->
                        activity.startActivityForResult(
                            activity.createIntent(viewSource, namedPreview),
                            requestCode
                        )

                }
             }

            override fun onValidated(profilePreview: ProfilePreview) {
                continueFlow.invoke(profilePreview)
            }

            // Nothing is shown to the user on this branch; the case is only logged as an error.
            override fun onNonCreator(profilePreview: ProfilePreview) {
                val error = Exception("Non creators cant invite family members")
                AnalyticsTracker.logError(error)
            }
        })
    }


    private fun requireDogName(
        activity: FragmentActivity,
        profilePreview: ProfilePreview,
        continueFlow: (ProfilePreview) -> Unit
    ) {
        // Example: a dog named "Rex" goes straight to continueFlow. An empty name opens
        // EnterNameScreen, and continueFlow then runs only from the dialog's result callback.
        if (profilePreview.currentDogProfile.name.isEmpty()) {
            activity.showDialogScreen(EnterNameScreen(profilePreview.currentDogProfile.id)) { newName ->
               applyNewDogName(
                    profilePreview, continueFlow,
                    newName
                )
            }
        } else {
            continueFlow.invoke(profilePreview)
        }
    }

    private fun applyNewDogName(
        profilePreview: ProfilePreview,
        continueFlow: (ProfilePreview) -> Unit,
        newName: String
    ) {
        // The incoming preview is left unchanged: copy builds a new dog profile and a new preview
        // that differ only in the name, and continueFlow receives that new preview.
        val newDogProfile =
            profilePreview.currentDogProfile.copy(name = newName)
        val newProfilePreview = profilePreview.copy(currentDogProfile = newDogProfile)
        continueFlow.invoke(newProfilePreview)
    }

    companion object
}
