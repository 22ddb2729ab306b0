package app.dogo.com.dogo_android.support.dogocx

import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.support.DogoSupportUI
import app.dogo.com.dogo_android.support.SupportConfigurationInteractor
import app.dogo.com.dogo_android.support.showLoginRequiredDialog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DogoCxUI(
    private val supportConfigurationInteractor: SupportConfigurationInteractor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ) : DogoSupportUI() {

    override fun openDefaultScreenDirectly(
        activity: FragmentActivity,
        viewSource: String,
        presetData: PresetData?
    ) {
        activity.startActivity(DogoCxSupportActivity.newIntent(activity, presetData?.args))
    }

    override fun openDefaultScreen(
        activity: FragmentActivity,
        viewSource: String,
        presetData: PresetData?
    ) {
        // getConfiguration is a suspending call, so the login check runs inside a coroutine and
        // the screen opens once it returns.
        launchCoroutine {
            val config = supportConfigurationInteractor.getConfiguration()

            // Only a dog parent who is not logged in sees the login dialog. Everyone else opens
            // the support screen straight away.
            if (!config.isUserLoggedIn && config.isUserADogParent) {
                activity.showLoginRequiredDialog{
                    continueToDefaultScreen(activity, viewSource, presetData)
                }
            } else {
                openDefaultScreenDirectly(activity, viewSource, presetData)
            }
        }
    }

    /**
     * Same activity as openDefaultScreenDirectly, with no login check.
     */
    override fun openSupportHome(activity: FragmentActivity, presetData: PresetData?) {
        activity.startActivity(DogoCxSupportActivity.newIntent(activity, presetData?.args))
    }

    /**
     * Dogo CX does not support navigating directly to articles.
     */
    override fun openArticle(
        activity: FragmentActivity,
        articleId: String
    ) {
        // Throws on every call, so callers must not route article links to this UI.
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
    override fun openNpsTicket(data: NpsTicketData) {
        throw UnsupportedDogoCxSupportScreenException("NPS ticket")
    }

    /**
     * Dogo CX does not support opening the FAQ screen.
     */
    override fun openFaq(
        activity: FragmentActivity
    ) {
        throw UnsupportedDogoCxSupportScreenException("FAQ")
    }

    /**
     * Defaults to Dispatchers.Default and can be replaced through the constructor.
     */
    override fun getDispatcher(): CoroutineDispatcher = dispatcher
}
