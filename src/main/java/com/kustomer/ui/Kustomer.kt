package com.kustomer.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.kustomer.core.KustomerCore
import com.kustomer.core.exception.KusNotInitializedException
import com.kustomer.core.listeners.KusChatListener
import com.kustomer.core.models.KusChatAvailability
import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusIdentifiedCustomer
import com.kustomer.core.models.KusInitialMessage
import com.kustomer.core.models.KusPreferredView
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.KusSchedule
import com.kustomer.core.models.chat.KusActiveAssistant
import com.kustomer.core.models.chat.KusAssistant
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusCustomerDescribeAttributes
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.activities.KusMainActivity
import com.kustomer.ui.model.KusDescribeAttributes
import com.kustomer.ui.utils.helpers.KusApplicationLifecycleHelper
import com.kustomer.ui.utils.helpers.KusLocalization
import com.kustomer.ui.utils.helpers.createKustomerNotificationChannel
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Private constructor: the only instance is the one `init` creates, reached through `getInstance`.
 */
class Kustomer private constructor() {
    companion object {
        /**
         * Stays null when `init` was given no options, so the `override*` calls then skip
         * recording their value here.
         */
        @Volatile
        @JvmSynthetic
        internal var kustomerOptions: KustomerOptions? = null

        @Volatile
        private var instance: Kustomer? = null

        /**
         * Counter behind the "new_N" keys that link a new-conversation request to its callback in
         * `openNewConversationMap`.
         */
        @Volatile
        @JvmSynthetic
        internal var openNewConversationCount: Int = 0

        @JvmSynthetic
        internal val openNewConversationMap: MutableMap<String, (KusResult<KusConversation>) -> Unit> =
            mutableMapOf()

        /**
         * SupervisorJob, so one failed launch does not cancel the other work in `scope`.
         */
        private val job = SupervisorJob()
        private var scope = CoroutineScope(Dispatchers.Default + job)
        private var mainDispatcher: CoroutineDispatcher = Dispatchers.Main
        /**
         * Shared by `init` and `getInstance`, so `getInstance` waits while an `init` is still
         * running.
         */
        private val lock = ReentrantLock()

        @JvmSynthetic
        internal val applicationLifecycleHelper = KusApplicationLifecycleHelper()

        private fun coreInit(
            application: Application,
            apiKey: String,
            options: KustomerOptions? = null,
            onResponse: (KusResult<Boolean>) -> Unit
        ) {
            // Without options, core init receives null.
            val kusCoreOptions = if (options != null) {
                options.toKustomerCoreOptions()
            } else {
                null
            }

            onResponse(KustomerCore.init(application, apiKey, kusCoreOptions))
        }

        fun init(
            application: Application,
            apiKey: String,
            options: KustomerOptions? = null,
            onResponse: (KusResult<Boolean>) -> Unit
        ) = lock.withLock {
            // Caller's `onResponse` runs only after the UI setup in this block has finished.
            coreInit(application, apiKey, options) {
                instance = Kustomer()
                kustomerOptions = options
                KusLocalization.init(options)

                application.createKustomerNotificationChannel()

                // Unregister first so a repeated `init` leaves one copy of the callback. Android
                // keeps these callbacks in a list, and a second register would add a second copy.
                application.unregisterActivityLifecycleCallbacks(
                    applicationLifecycleHelper
                )
                application.registerActivityLifecycleCallbacks(
                    applicationLifecycleHelper
                )

                val chatProvider = KustomerCore.instance.kusChatProvider()

                // Clears every chat listener before adding the UI one. Listeners added through
                // `addChatListener` before a repeated `init` are dropped.
                chatProvider.removeAllListeners()
                chatProvider.addChatListener(
                    KusUiServiceLocator.provideChatListener(application)
                )
                onResponse(it)
            }
        }

        /**
         * Throws KusNotInitializedException until an `init` block has set `instance`.
         */
        fun getInstance(): Kustomer = lock.withLock {
            return instance
                ?: throw KusNotInitializedException("Kustomer is not initialized")
        }

        internal fun isAppVisible(): Boolean {
            return applicationLifecycleHelper.isActivityVisible
        }

        /**
         * True whenever KusMainActivity is not visible, even while another screen of the host app
         * is in front.
         */
        fun isBackground(): Boolean {
            return !applicationLifecycleHelper.isKusMainActivityVisible
        }

        fun isVisible(): Boolean {
            return applicationLifecycleHelper.isKusMainActivityVisible
        }
    }

    /**
     * Reassigns the companion's shared dispatcher and scope, so every later call on any reference
     * uses them.
     */
    internal fun overrideDispatcherForTests(
        mockDispatcher: CoroutineDispatcher,
        mockScope: CoroutineScope
    ) {
        mainDispatcher = mockDispatcher
        scope = mockScope
    }

    fun addChatListener(listener: KusChatListener) {
        chatProvider().addChatListener(listener)
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers inside this app process get it.
     */
    fun close() {
        LocalBroadcastManager.getInstance(core().getContext()).sendBroadcast(
            Intent(
                "com.dranebex.chat.ACTION_CLOSE"
            )
        )
    }

    suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean> {
        return core().kusPushRegistrationProvider().deregisterDeviceForPushNotifications()
    }

    suspend fun describeConversation(
        conversationId: String,
        attributes: Map<String, Any>
    ): KusResult<Boolean> {
        return chatProvider().describeConversation(conversationId, attributes)
    }

    suspend fun describeCustomer(
        attributes:
        KusCustomerDescribeAttributes
    ): KusResult<Boolean> {
        return chatProvider().describeCustomer(attributes)
    }

    suspend fun isChatAvailable(): KusResult<KusChatAvailability> {
        return chatProvider().isChatAvailable()
    }

    fun isLoggedIn(userEmail: String? = null, userId: String? = null): KusResult<Boolean> {
        return core().isLoggedIn(userEmail, userId)
    }

    fun isVisible(): Boolean {
        return Companion.isVisible()
    }

    suspend fun logIn(jwtToken: String): KusResult<KusIdentifiedCustomer> {
        return chatProvider().logIn(jwtToken)
    }

    /**
     * UI repositories are cleared after core logout so no cached chat or KB data is left from the
     * previous user.
     */
    fun logOut() {
        core().logOut()
        with(KusUiServiceLocator) {
            provideChatMessageRepository().clear()
            provideConversationRepository().clear()
            provideKbRepository().clear()
        }
    }

    fun observeActiveConversationIds(): LiveData<Set<String>> {
        return chatProvider().observeActiveConversationIds()
    }

    fun observeUnreadCount() = chatProvider().observeUnreadCount()

    fun open(preferredView: KusPreferredView = KusPreferredView.DEFAULT) {
        showSupport(widgetType = preferredView)
    }

    fun openChatAssistant(
        assistantId: String,
        initialMessage: KusInitialMessage? = null,
        describeAttributes: KusDescribeAttributes? = null,
        title: String? = null,
        onResponse: ((KusResult<KusConversation>) -> Unit) = {},
    ) {
        // The bundle key and the map key must be the same "new_N". The counter moves on only after
        // both, e.g. the first call uses "new_0" and leaves the count at 1.
        showSupport(
            conversationId = "new_" + openNewConversationCount,
            defaultMessage = initialMessage,
            describeAttributes = describeAttributes,
            title = title,
            assistantId = assistantId
        )
        openNewConversationMap["new_" +
            openNewConversationCount] = onResponse
        openNewConversationCount++
    }

    fun openConversationWithId(
        conversationId: String,
        onResponse: ((KusResult<KusConversation>) -> Unit)
    ) {
        // Fetches on the background scope, then reports on `mainDispatcher`.
        scope.launch {
            val response = chatProvider().getConversation(conversationId)
            if (response is KusResult.Success) {
                // A merged conversation opens at its `mergedTo` target. The callback still gets
                // the response for the id that was asked for.
                val mergedTo = response.dataOrNull?.mergedTo
                if (mergedTo != null) {
                    showSupport(
                        conversationId = mergedTo
                    )
                } else {
                    showSupport(
                        conversationId = conversationId
                    )
                }
            }
            // Reached on failure too. In that case no screen opens, but the caller still gets the
            // error.
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun openKbArticle(id: String, onResponse: ((KusResult<KusKbArticle>) -> Unit)) {
        showSupport(widgetType = KusPreferredView.KB_ONLY, articleId = id)
        answerKbRequest("No article $id", onResponse) {
            core().kusKbProvider().getArticleById(id, KusLocalization.getKbLocale(), "")
        }
    }

    fun openKbCategory(id: String, onResponse: ((KusResult<KusKbCategory>) -> Unit)) {
        showSupport(widgetType = KusPreferredView.KB_ONLY, categoryId = id)
        answerKbRequest("No category $id", onResponse) {
            core().kusKbProvider().fetchCategoryById(id, KusLocalization.getKbLocale())
        }
    }

    /**
     * The KB screen opens at once; this fetches what it shows on `scope` and gives the caller the item, or the error
     * (an absent item as `missing`), on `mainDispatcher`.
     */
    private fun <T : Any> answerKbRequest(
        missing: String,
        onResponse: (KusResult<T>) -> Unit,
        fetch: suspend () -> KusResult<T?>
    ) {
        scope.launch {
            val response = fetch()
            withContext(mainDispatcher) {
                onResponse(when (response) {
                    is KusResult.Success -> response.data?.let { KusResult.Success(it) } ?: KusResult.Error(NoSuchElementException(missing))
                    is KusResult.Error -> response
                    KusResult.Loading -> KusResult.Loading
                })
            }
        }
    }

    fun openNewConversation(
        message: String? = null,
        onResponse: ((KusResult<KusConversation>) -> Unit) = {}
    ) {
        showSupport(
            conversationId = "new_" + openNewConversationCount,
            defaultMessage = if (message != null) {
                // The text is shown as an AGENT-direction message.
                KusInitialMessage(message, KusChatMessageDirection.AGENT)
            } else {
                null
            }
        )
        openNewConversationMap["new_" +
            openNewConversationCount] = onResponse
        openNewConversationCount++
    }

    suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant> {
        // Recorded in `kustomerOptions` before the core call, so it is kept even if that call
        // returns an error.
        kustomerOptions?.setChatActiveAssistant(KusActiveAssistant.WithId(assistantId))
        return core().overrideAssistant(assistantId)
    }

    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> {
        kustomerOptions?.setBrandId(brandId)
        return core().overrideBrand(brandId)
    }

    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> {
        kustomerOptions?.setBusinessScheduleId(scheduleId)
        return core().overrideBusinessSchedule(scheduleId)
    }

    fun registerDevice() {
        KusLog.kusLogDebug("Registering device with Kustomer FCM")
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                KusLog.kusLogError("getInstanceId failed ${task.exception}")
                return@addOnCompleteListener
            }

            scope.launch {
                registerDeviceToken(task.result)
            }
        }
    }

    suspend fun registerDeviceToken(token: String): KusResult<Boolean> {
        return core().kusPushRegistrationProvider().registerDeviceToken(token)
    }

    fun removeChatListener(listener: KusChatListener) {
        chatProvider().removeChatListener(listener)
    }

    fun startNewConversation(
        initialMessage: KusInitialMessage? = null,
        describeAttributes: KusDescribeAttributes? = null,
        title: String? = null,
        onResponse: (KusResult<KusConversation>) -> Unit = {}
    ) {
        showSupport(
            conversationId = "new_" + openNewConversationCount,
            defaultMessage = initialMessage,
            describeAttributes = describeAttributes,
            title = title
        )
        openNewConversationMap["new_" +
            openNewConversationCount] = onResponse
        openNewConversationCount++
    }

    private fun showSupport(
        widgetType: KusPreferredView = KusPreferredView.DEFAULT,
        conversationId: String? = null,
        defaultMessage: KusInitialMessage? = null,
        articleId: String? = null,
        categoryId: String? = null,
        describeAttributes: KusDescribeAttributes? = null,
        title: String? = null,
        assistantId: String? = null
    ) {
        // Ids that are null or blank are left out of the extras. The default message and describe
        // attributes are always put, null included.
        val bundle = Bundle()
        bundle.putString("widget_type", widgetType.name)

        if (!conversationId.isNullOrBlank()) {
            bundle.putString("openConversationWithId", conversationId)
        }

        if (!articleId.isNullOrBlank()) {
            bundle.putString("openArticleWithId", articleId)
        }

        if (!categoryId.isNullOrBlank()) {
            bundle.putString("openCategoryWithId", categoryId)
        }

        bundle.putParcelable("openNewConversationWithDefaultMessage", defaultMessage)

        if (!title.isNullOrBlank()) {
            bundle.putString("openNewConversationWithTitle", title)
        }

        bundle.putSerializable("openNewConversationWithDescription", describeAttributes)

        if (!assistantId.isNullOrBlank()) {
            bundle.putString("openNewConversationWithAssistantId", assistantId)
        }

        val context = core().getContext()
        Intent(context, KusMainActivity::class.java).apply {
            // `core().getContext()` may not be an Activity. Android lets a non-Activity context start
            // an activity only with FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(bundle)
        }.also {
            context.startActivity(it)
        }
    }

    private fun chatProvider() = core().kusChatProvider()
    private fun core() = KustomerCore.instance

    /**
     * Private suspend form. The public overload runs it on `scope` and returns through a callback.
     */
    private suspend fun changeActiveAssistant(activeAssistant: KusActiveAssistant): KusResult<KusAssistant> {
        kustomerOptions?.setChatActiveAssistant(activeAssistant)
        return core().changeActiveAssistant(activeAssistant)
    }

    fun changeActiveAssistant(
        activeAssistant: KusActiveAssistant,
        onResponse: ((KusResult<KusAssistant>) -> Unit)
    ) {
        // Callback-style wrappers like this one do the work on `scope`'s Default dispatcher and
        // deliver the result on `mainDispatcher`.
        scope.launch {
            val response = changeActiveAssistant(activeAssistant)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun overrideBrand(
        brandId: String,
        onResponse: ((KusResult<KusChatSetting>) -> Unit)
    ) {
        scope.launch {
            val response = overrideBrand(brandId)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun overrideBusinessSchedule(
        scheduleId: String,
        onResponse: ((KusResult<KusSchedule>) -> Unit)
    ) {
        scope.launch {
            val response = overrideBusinessSchedule(scheduleId)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun describeConversation(
        conversationId: String,
        attributes: Map<String, Any>,
        onResponse: ((KusResult<Boolean>) -> Unit)
    ) {
        scope.launch {
            val response = chatProvider().describeConversation(conversationId, attributes)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun describeCustomer(
        attributes:
        KusCustomerDescribeAttributes,
        onResponse: ((KusResult<Boolean>) -> Unit)
    ) {
        scope.launch {
            val response = chatProvider().describeCustomer(attributes)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun isChatAvailable(
        onResponse: ((KusResult<KusChatAvailability>) -> Unit)
    ) {
        scope.launch {
            val response = chatProvider().isChatAvailable()
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }

    fun logIn(
        jwtToken: String,
        onResponse: ((KusResult<KusIdentifiedCustomer>) -> Unit)
    ) {
        scope.launch {
            val response = chatProvider().logIn(jwtToken)
            withContext(mainDispatcher) {
                onResponse(response)
            }
        }
    }
}
