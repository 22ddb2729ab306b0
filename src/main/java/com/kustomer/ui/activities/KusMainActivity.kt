package com.kustomer.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.kustomer.core.KustomerCore
import com.kustomer.core.exception.KusMissingPropertyException
import com.kustomer.core.models.KusChatAvailability
import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusResult
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.R
import com.kustomer.ui.databinding.KusActivityMainBinding
import com.kustomer.ui.model.KusDestination
import com.kustomer.ui.utils.extensions.applyEdgeToEdge
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.setupWithNavController
import com.kustomer.ui.utils.extensions.show
import com.kustomer.ui.utils.helpers.KusLocalization

import kotlinx.coroutines.launch

class KusMainActivity : AppCompatActivity() {

    private var currentNavController: LiveData<NavController>? = null

    private lateinit var binding: KusActivityMainBinding

    private lateinit var chatProvider: KusChatProvider

    private lateinit var finalHost: NavHostFragment

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context must be passed to super so every resource lookup in this activity
        // uses the chosen locale.
        super.attachBaseContext(with(KusLocalization) { newBase.getLocalizedContext() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KusActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        try {
            chatProvider = KustomerCore.instance.kusChatProvider()
            // After recreation, onRestoreInstanceState calls setupNavigation with the saved tab,
            // so this runs only on a fresh start to avoid building navigation twice.
            if (savedInstanceState == null) setupNavigation()
            lifecycle.addObserver(KusActivityDetector(chatProvider))
            window.setBackgroundDrawable(null)
        } catch (error: KusMissingPropertyException) {
            KusLog.kusLogError("INIT_ERROR_ACTIVITY", error)
            finish()
        }

        // The receiver is registered even when initialisation fails, so the unregister in
        // onDestroy always has a match.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(localCloseReceiver, IntentFilter("com.dranebex.chat.ACTION_CLOSE"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(localCloseReceiver)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // New extras are merged into the current intent because initializeChat reads `intent`;
        // keys the new intent lacks keep their old values.
        newIntent.extras?.let { intent.putExtras(it) }
        setupNavigation()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupNavigation(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key travels back through initializeChat into the extras and then decides the
        // selected tab.
        outState.putInt(
            "active_navbar_item",
            binding.kusBottomNavigationView.selectedItemId
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        return currentNavController?.value?.navigateUp() ?: false
    }

    private fun setupNavigation(savedState: Bundle? = null) {
        lifecycleScope.launch {
            // A failed availability lookup becomes null, which initializeChat treats as disabled.
            val chatAvailability = chatProvider.isChatAvailable().dataOrNull
            when (val result = chatProvider.getChatSettings()) {
                is KusResult.Success -> initializeChat(chatAvailability, result.data, savedState)
                is KusResult.Error -> {
                    val exception = result.exception
                    if (exception is KusMissingPropertyException) {
                        openNavigation(
                            destination = KusDestination.ERROR,
                            bundle = Bundle().apply {
                                putString("MISSING_PROPERTY", exception.propertyName)
                            }
                        )
                    } else {
                        openNavigation(KusDestination.DISABLED)
                    }
                }
                KusResult.Loading -> Unit
            }
        }
    }

    private fun initializeChat(
        chatAvailability: KusChatAvailability?,
        chatSettings: KusChatSetting,
        savedInstanceState: Bundle?
    ) {
        if (chatAvailability != null && chatAvailability != KusChatAvailability.KUS_DISABLED) {
            val extras = intent.extras
            // If the intent carries no extras, the restored tab is dropped and the destination's
            // default tab is used.
            savedInstanceState?.getInt("active_navbar_item")?.let {
                extras?.putInt("active_navbar_item", it)
            }
            // A "widget_type" extra overrides the configured type unless it is missing or
            // "DEFAULT".
            var widgetType = chatSettings.widgetType.name
            (extras?.getString("widget_type") ?: "DEFAULT").let {
                if (it != "DEFAULT") {
                    widgetType = it
                }
            }

            val openConversationWithId: String? = extras?.getString("openConversationWithId")
            val openArticleWithId: String? = extras?.getString("openArticleWithId")
            val openCategoryWithId: String? = extras?.getString("openCategoryWithId")

            // An unrecognised widget type opens no destination.
            when (widgetType) {
                "KNOWLEDGE_BASE_HOME" -> {
                    if (!openConversationWithId.isNullOrBlank()) {
                        openNavigation(KusDestination.CHAT, extras, true)
                    } else {
                        openNavigation(KusDestination.KB, extras, true)
                    }
                }

                "CHAT_ONLY" -> openNavigation(KusDestination.CHAT, extras, false)
                "KB_ONLY" -> when {
                    // For KB_ONLY the first non-blank id wins: conversation, then article, then
                    // category, else the knowledge-base home.
                    !openConversationWithId.isNullOrBlank() -> openNavigation(
                        KusDestination.CHAT,
                        extras,
                        false
                    )

                    // The article graph starts on the article, which reads its id as "articleId".
                    !openArticleWithId.isNullOrBlank() -> openNavigation(
                        KusDestination.KB_ARTICLE,
                        extras?.apply { putString("articleId", openArticleWithId) },
                        false
                    )

                    !openCategoryWithId.isNullOrBlank() -> openNavigation(
                        KusDestination.KB_CATEGORY,
                        extras,
                        false
                    )

                    else -> openNavigation(KusDestination.KB, extras, false)
                }

                "CHAT_HISTORY" -> openNavigation(KusDestination.CHAT, extras, true)
                else -> {
                    /*ignored*/
                }
            }
        } else openNavigation(KusDestination.DISABLED)
    }

    private fun openNavigation(
        destination: KusDestination,
        bundle: Bundle? = null,
        shouldShowBottomNav: Boolean = true
    ) {
        try {
            // Disabled, error and single-section layouts get a standalone host with no bottom bar;
            // everything else goes through the tabbed setup.
            if (destination == KusDestination.DISABLED ||
                destination == KusDestination.ERROR || !shouldShowBottomNav
            ) {
                hideBottomNav()
                // A new host replaces any earlier one each time, so finalHost always refers to the
                // latest.
                finalHost = NavHostFragment.create(destination.navigationId, bundle)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment_container, finalHost)
                    .setPrimaryNavigationFragment(finalHost)
                    .commit()
                binding.navHostFragmentContainer.applyEdgeToEdge(R.color.kusColorHeader)

            } else setupBottomNavigationBar(destination, bundle)
        } catch (ex: Exception) {
            KusLog.kusLogInfo("Exception while navigating to ${destination.name}", ex)
        }
    }

    private val navControllerDestListener = NavController.OnDestinationChangedListener { _, dest, _ ->
        val hideBottomNavDests = listOf(
            R.id.kus_conversation_dest,
            R.id.kus_kb_root_category_dest,
            R.id.kus_kb_sub_category_dest,
            R.id.kus_kb_article_dest
        )
        if (dest.id in hideBottomNavDests) showBottomNav()
        else hideBottomNav()
    }

    private fun setupBottomNavigationBar(
        destination: KusDestination, bundle: Bundle? = null
    ) {
        val map = mapOf(
            KusDestination.KB.navigationId to bundle,
            KusDestination.CHAT.navigationId to bundle
        )
        val controller =
            binding.kusBottomNavigationView.setupWithNavController(
                map, supportFragmentManager, R.id.nav_host_fragment_container,
                intent
            )

        // Removing before adding keeps one listener per controller even when the same controller
        // is emitted again.
        controller.observe(this) { navController ->
            navController.removeOnDestinationChangedListener(navControllerDestListener)
            navController.addOnDestinationChangedListener(navControllerDestListener)
        }

        // A saved tab takes precedence over the destination's default, e.g. a restore on the chat
        // tab stays on chat even when the KB was requested.
        val itemId: Int = bundle?.let {
            if (it.containsKey("active_navbar_item")) {
                it.getInt("active_navbar_item")
            } else destination.bottomViewId
        } ?: destination.bottomViewId

        // Assigning only when it differs avoids re-selecting the tab that is already shown.
        if (itemId != binding.kusBottomNavigationView.selectedItemId)
            binding.kusBottomNavigationView.selectedItemId = itemId
        // The badge only marks that unread messages exist; it carries no number.
        val badge = binding.kusBottomNavigationView.getOrCreateBadge(KusDestination.CHAT.bottomViewId)
        KustomerCore.instance.kusChatProvider().observeUnreadCount().observe(this@KusMainActivity) { count: Int ->
            badge.isVisible = count > 0
        }
    }

    private fun hideBottomNav() = binding.kusBottomNavigationView.remove()

    private fun showBottomNav() = binding.kusBottomNavigationView.show()

    private val localCloseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked again even though the filter already limits delivery to it.
            if (intent.action == "com.dranebex.chat.ACTION_CLOSE") {
                finish()
            }
        }
    }
}
