/*
 * Opens the in-app support activity for support requests and passes along the campaign id from any
 * preset data. openChat hands off to openDefault. Inside failSafeLauncher, openDefault reads the
 * support configuration and chooses between a login prompt and opening the screen directly.
 * Requests for articles, tickets, NPS tickets and the FAQ screen throw
 * UnsupportedDogoCxSupportScreenException, so callers must not send those here.
 */
package app.dogo.com.dogo_android.support.dogocx

import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.support.DogoSupportUI
import app.dogo.com.dogo_android.support.SupportConfigurationInteractor
import app.dogo.com.dogo_android.support.showLoginRequiredDialog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DogoCxUI(
    private val supportConfigurationInteractor: SupportConfigurationInteractor,
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ) : DogoSupportUI() {

    /**
     * Skips the login check. Only presetData's campaign id reaches the intent, and it is null when
     * presetData is null.
     */
    fun openDefaultScreenDirectly(
        activity: FragmentActivity,
        viewSource: String,
        presetData: PresetData?
    ) {
        activity.startActivity(DogoCxSupportActivity.createIntent(activity, presetData?.campaignId))
    }

    override fun openChat(activity: FragmentActivity, viewSource: String, presetData: PresetData?) =
        openDefault(activity, viewSource, presetData)

    override fun openDefault(
        activity: FragmentActivity,
        viewSource: String,
        presetData: PresetData?
    ) {
        failSafeLauncher {
            val config = supportConfigurationInteractor.getConfiguration()

            // A dog parent who is logged out gets the dialog. A logged-in user, or a logged-out
            // user who is not a dog parent, goes straight to the screen.
            if (!config.isUserLoggedIn && config.isUserADogParent) {
                activity.showLoginRequiredDialog{
                    // openWithLogin runs only from the dialog's action, so the screen does not
                    // open until the user picks it.
                    activity.openWithLogin(viewSource, presetData)
                }
            } else {
                openDefaultScreenDirectly(activity, viewSource, presetData)
            }
        }
    }

    /**
     * Opens the same activity as openDefault but never checks login state.
     */
    override fun openInbox(activity: FragmentActivity, presetData: PresetData?) {
        activity.startActivity(DogoCxSupportActivity.createIntent(activity, presetData?.campaignId))
    }

    /**
     * Dogo CX does not support navigating directly to articles.
     */
    override fun openArticle(
        activity: FragmentActivity,
        articleId: String
    ) {
        throw UnsupportedDogoCxSupportScreenException("article")
    }

    /**
     * Dogo CX does not support navigating directly to tickets.
     */
    override fun openTicket(
        activity: FragmentActivity,
        ticketId: String,
        presetData: PresetData?,
    ) {
        throw UnsupportedDogoCxSupportScreenException("ticket")
    }

    /**
     * Dogo CX does not support the NPS flow.
     */
    override fun createNpsTicket(data: NpsTicketData) {
        throw UnsupportedDogoCxSupportScreenException("NPS ticket")
    }

    /**
     * Dogo CX does not support opening the FAQ screen.
     */
    override fun openHome(
        activity: FragmentActivity
    ) {
        throw UnsupportedDogoCxSupportScreenException("FAQ")
    }
}
