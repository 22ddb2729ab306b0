package app.dogo.com.dogo_android.support

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

interface SupportLauncher {
	/**
	 * Opens the support screen given by [preferredScreen].
	 *
	 * @param [launcher] the [FragmentActivity] used to launch the specific screen of support.
	 * @param [viewSource] the source of the view you might be launching from.
	 * @param [preferredScreen] the [SupportLauncher.PreferredScreen] that should be launched.
	 */
	fun openSupportScreen(launcher: FragmentActivity, viewSource: String, preferredScreen: PreferredScreen) {
		// The when is exhaustive over the sealed PreferredScreen, so adding a subclass forces a
		// new branch here. Article passes no preset data, and Home passes only the activity.
		when (preferredScreen) {
			is PreferredScreen.Chat -> supportUI.openChat(launcher, viewSource, preferredScreen.presetData)
			is PreferredScreen.Inbox -> supportUI.openInbox(launcher, preferredScreen.presetData)
			is PreferredScreen.Article -> supportUI.openArticle(launcher, preferredScreen.articleId)
			is PreferredScreen.Ticket -> supportUI.openTicket(launcher, preferredScreen.ticketId, preferredScreen.presetData)
			is PreferredScreen.Default -> supportUI.openDefault(launcher, viewSource, preferredScreen.presetData)
			PreferredScreen.Home -> supportUI.openHome(launcher)
		}
	}

	/**
	 * Create a ticket from an NPS survey.
	 */
	fun createNpsTicket(data: DogoSupportUI.NpsTicketData) {
		supportUI.createNpsTicket(data)
	}

	/**
	 * A reference to [DogoSupportUI].
	 */
	val supportUI: DogoSupportUI

	/**
	 * Must be assigned through registerLoginLauncher before anything launches it. Reading it while
	 * unassigned fails.
	 */
	var requestLoginLauncher: ActivityResultLauncher<Intent>

	/**
	 * Registers an activity result launcher that opens the default support screen once the login succeeded.
	 */
	fun registerLoginLauncher(owner: FragmentActivity) {
		// AndroidX requires this registration before the owner reaches STARTED, so call it during
		// the activity's creation.
		requestLoginLauncher = owner.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				// A missing extra, or one of another type, gives null data. The default screen
				// still opens, using "support" as the view source and no preset data.
				val data = result.data?.let {
					// API 33 added the typed getParcelableExtra. Older versions use the deprecated
					// untyped call with a safe cast.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						it.getParcelableExtra(SupportLauncher.SUPPORT_INFO_CONFIGURATION, DogoSupportUI.SupportLoginData::class.java)
					} else {
						@Suppress("DEPRECATION")
						it.getParcelableExtra<Parcelable>(SUPPORT_INFO_CONFIGURATION) as? DogoSupportUI.SupportLoginData
					}
				}
				supportUI.openDefault(
					owner,
					data?.viewSource ?: "support",
					data?.presetData
				)
			}
		}
	}

	companion object {
		/**
		 * Intent extra key under which the login result must put its SupportLoginData.
		 */
		const val SUPPORT_INFO_CONFIGURATION = "support_info_configuration"
	}

	sealed class PreferredScreen {
		data class Chat(val presetData: DogoSupportUI.PresetData? = null) : PreferredScreen()
		data class Inbox(val presetData: DogoSupportUI.PresetData?) : PreferredScreen()
		data class Ticket(val ticketId: String, val presetData: DogoSupportUI.PresetData?) : PreferredScreen()
		data class Article(val articleId: String) : PreferredScreen()
		data class Default(val presetData: DogoSupportUI.PresetData?) : PreferredScreen()
		object Home : PreferredScreen()
	}
}
