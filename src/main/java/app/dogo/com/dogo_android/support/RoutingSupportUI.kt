/*
 * Routes support requests between two SupportUI implementations. Starting support and opening a
 * preset read the remote config on each call and go to DogoCx or Kustomer. Home, tickets, NPS
 * submission and articles always go to Kustomer. The injected dispatcher, Dispatchers.Main by
 * default, is what the base class's launchSafely runs on.
 */
package app.dogo.com.dogo_android.support

import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.service.RemoteConfigReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RoutingSupportUI(
    private val kustomerUI: SupportUI,
    private val dogoCxUI: SupportUI,
    private val remoteConfigService: RemoteConfigReader,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : SupportUI() {

    /**
     * Backs launchSafely in SupportUI, so any coroutine it starts through this router runs on the
     * constructor's dispatcher.
     */
    override fun getDispatcher(): CoroutineDispatcher {
        return dispatcher
    }

    // DogoCx when enabled in remote config, Kustomer otherwise
    private fun resolveSupportUI(): SupportUI {
        return if (this.remoteConfigService.isDogoCxEnabled()) {
            dogoCxUI
        } else {
            kustomerUI
        }
    }

    override fun startSupport(activity: FragmentActivity, viewSource: String, presetData: PresetData?) {
        // The choice is made again on every call, so a change to the remote config flag affects
        // the next request without rebuilding this object.
        val resolved = resolveSupportUI()
        resolved.startSupport(activity, viewSource, presetData)
    }

    override fun startSupportForView(activity: FragmentActivity, viewSource: String, presetData: PresetData?) {
        val resolved = resolveSupportUI()
        resolved.startSupportForView(activity, viewSource, presetData)
    }

    /**
     * These four methods skip the remote config check and always use Kustomer, even when DogoCx is
     * enabled.
     */
    override fun openSupportHome(activity: FragmentActivity) {
        kustomerUI.openSupportHome(activity)
    }

    override fun openPresetSupport(activity: FragmentActivity, presetData: PresetData?) {
        val resolved = resolveSupportUI()
        resolved.openPresetSupport(activity, presetData)
    }

    override fun openSupportTicket(activity: FragmentActivity, ticketId: String, presetData: PresetData?) {
        kustomerUI.openSupportTicket(activity, ticketId, presetData)
    }

    override fun submitNpsTicket(data: NpsTicketData) {
        kustomerUI.submitNpsTicket(data)
    }

    override fun openArticle(activity: FragmentActivity, articleId: String) {
        kustomerUI.openArticle(activity, articleId)
    }

}
