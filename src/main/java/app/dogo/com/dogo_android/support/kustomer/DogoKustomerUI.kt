/*
 * Connects the app's support entry points to the Kustomer chat SDK. Each DogoSupportUI override
 * either opens a Kustomer view directly or runs inside failSafeLauncher. There it first describes
 * the customer by the signed-in email and logs a support-opened event, then starts a conversation
 * or shows chat history. openDefault chooses between a login dialog, a new chat and a support
 * prompt, based on the support configuration and the active conversation ids. A chat listener
 * registered at construction logs each conversation the SDK reports as created.
 */
package app.dogo.com.dogo_android.support.kustomer

import analytics.EventCatalog
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.support.DogoSupportUI
import app.dogo.com.dogo_android.support.SupportConfigurationInteractor
import app.dogo.com.dogo_android.support.showLoginRequiredDialog
import app.dogo.com.dogo_android.support.showSupportPrompt
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.EventParams
import com.kustomer.core.models.KusPreferredView
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusCustomerDescribeAttributes
import com.kustomer.core.models.chat.KusEmail
import com.kustomer.ui.Kustomer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DogoKustomerUI(
    private val kustomer: Kustomer,
    private val authService: AuthService,
    private val supportConfigurationInteractor: SupportConfigurationInteractor,
    private val tracker: AnalyticsTracker,
    override val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : DogoSupportUI() {

    /**
     * Every instance registers its own listener on the shared Kustomer object at construction,
     * before any open call.
     */
    init {
        kustomer.addChatListener(object : KustomerChatListenerAdapter() {
            override fun onConversationCreated(conversation: KusConversation) {
                tracker.logEvent(EventCatalog.conversationCreatedEvent())
            }
        })
    }

    private suspend fun describeCustomerWithAuthEmail(customProperties: Map<String, String> = mutableMapOf()) {
        // With no auth record or no email the list is empty, and describeCustomer is still called
        // with no emails.
        val kustomerEmails = authService.authRecord()?.email?.let { listOf(KusEmail(it)) } ?: listOf()
        val customerAttributes = KusCustomerDescribeAttributes(
            emails = kustomerEmails
        )
        kustomer.describeCustomer(customerAttributes)
    }

    private fun ignoreKbResult(result: KusResult<*>) {}

    private fun ignoreConversationResult(result: KusResult<*>) {}

    override fun createNpsTicket(data: DogoSupportUI.NpsTicketData) {
    }

    override fun openArticle(activity: FragmentActivity, articleId: String) {
        kustomer.openKbArticle(articleId) {
            ignoreKbResult(it)
        }
    }

    override fun openChat(activity: FragmentActivity, viewSource: String, presetData: PresetData?) {
        failSafeLauncher {
            describeCustomerWithAuthEmail()
            // When presetData is null the pair carries a null value into withParams.
            val presetDataEventParams = EventParams() to presetData?.eventParams()
            val contentType = ContentTypeKey() to "dranebex"
            val event = EventCatalog.supportOpened()
                .withParams(presetDataEventParams, contentType)
            tracker.logEvent(event)
            // The event is logged before the conversation starts, and the start result is handed
            // to ignoreConversationResult.
            kustomer.startNewConversation {
                ignoreConversationResult(it)
            }
        }
    }

    override fun openDefault(activity: FragmentActivity, viewSource: String, presetData: PresetData?) {
        failSafeLauncher {
            val supportConfiguration = supportConfigurationInteractor.getConfiguration()
            // This reads the current value of the observable once and does not wait for later
            // updates.
            val activeChats = kustomer.observeActiveConversationIds().value
            // Null or empty ids mean no known active conversation, so a new chat opens. For
            // example, ids [x] lead to the support prompt instead.
            val shouldOpenChat = activeChats.isNullOrEmpty()
            // The login check comes first, so a logged-out dog parent gets the dialog even with no
            // active chats. A logged-out user who is not a dog parent falls through to the chat
            // checks.
            if (!supportConfiguration.isUserLoggedIn && supportConfiguration.isUserADogParent) {
                activity.showLoginRequiredDialog {
                    // The dialog's callback runs the login, then the default-screen flow.
                    activity.openWithLogin(viewSource, presetData)
                }
            } else if (shouldOpenChat) {
                openChat(activity, viewSource, presetData)
            } else {
                activity.showSupportPrompt(viewSource, presetData)
            }
        }
    }

    override fun openHome(activity: FragmentActivity) {
        // Shows only the knowledge base, without describing the customer or logging an event.
        kustomer.open(KusPreferredView.KB_ONLY)
    }

    override fun openInbox(activity: FragmentActivity, presetData: PresetData?) {
        failSafeLauncher {
            describeCustomerWithAuthEmail()
            val presetDataEventParams = EventParams() to presetData?.eventParams()
            val contentType = ContentTypeKey() to "dranebex"
            val event = EventCatalog.supportOpened()
                .withParams(presetDataEventParams, contentType)
            tracker.logEvent(event)
            // Follows the same describe-and-log steps as openChat but shows the conversation
            // history instead of starting a new chat.
            kustomer.open(KusPreferredView.CHAT_HISTORY)
        }
    }

    override fun openTicket(activity: FragmentActivity, ticketId: String, presetData: PresetData?) {
        // Opens an existing conversation by id directly, without failSafeLauncher, customer
        // description or tracking.
        kustomer.openConversationWithId(ticketId) {
            ignoreConversationResult(it)
        }
    }

    companion object
}
