/*
 * Wraps two DogoSupportUI implementations and holds no state beyond them and the config service.
 * Chat, default and inbox requests check the remote config flag each time they are called. A
 * change to the flag therefore takes effect on the next call without rebuilding this object.
 */
package app.dogo.com.dogo_android.support

import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.service.RemoteConfigService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Sends openChat/openDefault/openInbox to DogoCX or Kustomer based on remote config [RemoteConfigService.isDogoCxEnabled]; all other calls go to Kustomer.
 */
class SwitchingSupportUI(
    private val kustomerUI: DogoSupportUI,
    private val dogoCxUI: DogoSupportUI,
    private val remoteConfigService: RemoteConfigService,
    override val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : DogoSupportUI() {

    /**
     * The flag is read on every call and not cached. Two consecutive chat requests can reach
     * different backends if the config changes between them.
     */
    private fun pickSupportUi(): DogoSupportUI {
        return when {
            remoteConfigService.isDogoCxEnabled() -> dogoCxUI
            else -> kustomerUI
        }
    }

    /**
     * NPS tickets, articles, home and specific tickets skip pickSupportUi. They reach kustomerUI
     * even when DogoCX is enabled.
     */
    override fun createNpsTicket(data: NpsTicketData) {
        kustomerUI.createNpsTicket(data)
    }

    override fun openArticle(activity: FragmentActivity, articleId: String) {
        kustomerUI.openArticle(activity, articleId)
    }

    override fun openChat(activity: FragmentActivity, viewSource: String, presetData: PresetData?) {
        pickSupportUi().openChat(activity, viewSource, presetData)
    }

    override fun openDefault(activity: FragmentActivity, viewSource: String, presetData: PresetData?) {
        pickSupportUi().openDefault(activity, viewSource, presetData)
    }

    override fun openHome(activity: FragmentActivity) {
        kustomerUI.openHome(activity)
    }

    override fun openInbox(activity: FragmentActivity, presetData: PresetData?) {
        pickSupportUi().openInbox(activity, presetData)
    }

    override fun openTicket(activity: FragmentActivity, ticketId: String, presetData: PresetData?) {
        kustomerUI.openTicket(activity, ticketId, presetData)
    }
}
