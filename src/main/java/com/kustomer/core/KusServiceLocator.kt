/*
 * Builds the core SDK's object graph by hand: one Moshi, a client and a public network manager,
 * and the repositories and providers on top of them. Each getter returns its cached object, or
 * builds it from the others and caches it. The builders are @Synchronized on this object, so their
 * nested calls re-enter the same monitor. The network managers read
 * KustomerCore.instance.baseUrl(), so anything that needs them throws KusNotInitializedException
 * until init has set the instance. The context is read only on first build; later calls ignore it.
 */
package com.kustomer.core

import android.content.Context
import com.kustomer.core.adapters.moshi.KusConvoPreviewAdapter
import com.kustomer.core.adapters.moshi.KusDateAdapter
import com.kustomer.core.adapters.moshi.KusOptionalDateAdapter
import com.kustomer.core.listeners.KusListenerManagerImpl
import com.kustomer.core.models.chat.KusAnswerBlockMessageTemplate
import com.kustomer.core.models.chat.KusCsatCheckboxTemplate
import com.kustomer.core.models.chat.KusCsatQuestionTemplate
import com.kustomer.core.models.chat.KusCsatQuestionTemplateType
import com.kustomer.core.models.chat.KusKbDeflectMessageTemplate
import com.kustomer.core.models.chat.KusListMessageTemplate
import com.kustomer.core.models.chat.KusMLLMessageTemplate
import com.kustomer.core.models.chat.KusMessageTemplate
import com.kustomer.core.models.chat.KusMessageTemplateType
import com.kustomer.core.models.chat.KusQuickReplyMessageTemplate
import com.kustomer.core.network.interceptors.KusHeadersInterceptor
import com.kustomer.core.network.services.KusClientNetworkManager
import com.kustomer.core.network.services.KusPubnubListener
import com.kustomer.core.network.services.KusPubnubService
import com.kustomer.core.network.services.KusPublicNetworkManager
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.providers.KusChatProviderImpl
import com.kustomer.core.providers.KusKbProvider
import com.kustomer.core.providers.KusKbProviderImpl
import com.kustomer.core.providers.KusPollerConfigProvider
import com.kustomer.core.repository.KusChatSettingRepository
import com.kustomer.core.repository.KusTrackingTokenRepository
import com.kustomer.core.repository.chat.KusAssistantRepositoryImpl
import com.kustomer.core.repository.chat.KusChatMessageRepository
import com.kustomer.core.repository.chat.KusChatMessageRepositoryImpl
import com.kustomer.core.repository.chat.KusConversationRepositoryImpl
import com.kustomer.core.repository.chat.KusUserRepository
import com.kustomer.core.repository.kb.KusKbRepositoryImpl
import com.kustomer.core.utils.helpers.KusSharedPreferences
import com.kustomer.core.utils.helpers.KusSharedPreferencesImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient

/** Builds the core SDK's objects once, on first use, and hands out the same ones after. */
internal object KusServiceLocator {

    /**
     * JvmName keeps the property's Java getter from clashing with getMoshi below, which would have
     * the same JVM signature.
     */
    @get:JvmName("moshiInstance")
    val moshi: Moshi by lazy {
        // Adapters added with add come before Moshi's built-in ones and addLast puts the
        // reflective Kotlin factory after them, so the date and preview adapters win. The JSON
        // field templateType picks each template's subclass. With no default set, a label not
        // registered here makes parsing fail.
        Moshi.Builder()
            .add(KusDateAdapter)
            .add(KusOptionalDateAdapter)
            .add(KusConvoPreviewAdapter)
            .add(
                PolymorphicJsonAdapterFactory.of(KusMessageTemplate::class.java, "templateType")
                    .withSubtype(KusQuickReplyMessageTemplate::class.java, KusMessageTemplateType.QUICK_REPLY.value)
                    .withSubtype(KusMLLMessageTemplate::class.java, KusMessageTemplateType.MLL.value)
                    .withSubtype(KusKbDeflectMessageTemplate::class.java, KusMessageTemplateType.DEFLECTION.value)
                    .withSubtype(KusAnswerBlockMessageTemplate::class.java, KusMessageTemplateType.ANSWER_BUTTON_FEEDBACK.value)
                    .withSubtype(KusListMessageTemplate::class.java, KusMessageTemplateType.LIST.value),
            )
            .add(
                PolymorphicJsonAdapterFactory.of(KusCsatQuestionTemplate::class.java, "templateType")
                    .withSubtype(KusCsatCheckboxTemplate::class.java, KusCsatQuestionTemplateType.CHECKBOX.value),
            )
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Returns the same instance as the property; KustomerCore.moshi() calls it under this name.
     */
    fun getMoshi(): Moshi = moshi

    /**
     * It needs no context, so one instance serves the header interceptor of both network managers
     * and getPollerConfigProvider.
     */
    private val pollerConfig by lazy { KusPollerConfigProvider() }

    private val listenerManager by lazy { KusListenerManagerImpl() }

    private var prefs: KusSharedPreferences? = null
    private var trackingTokenRepository: KusTrackingTokenRepository? = null
    private var clientNetworkManager: KusClientNetworkManager? = null
    private var publicNetworkManager: KusPublicNetworkManager? = null
    private var chatSettingRepository: KusChatSettingRepository? = null
    private var userRepository: KusUserRepository? = null
    private var pubnubService: KusPubnubService? = null
    private var conversationRepository: KusConversationRepositoryImpl? = null
    private var chatMessageRepository: KusChatMessageRepositoryImpl? = null
    private var chatProvider: KusChatProvider? = null
    private var kbProvider: KusKbProvider? = null

    fun getPollerConfigProvider(): KusPollerConfigProvider = pollerConfig

    /**
     * Stores the application context, so the cached preferences never hold an activity.
     */
    private fun prefs(context: Context) = prefs ?: KusSharedPreferencesImpl(context.applicationContext).also { prefs = it }

    @Synchronized
    fun provideTrackingTokenRepository(context: Context): KusTrackingTokenRepository =
        trackingTokenRepository ?: KusTrackingTokenRepository(prefs(context)).also { trackingTokenRepository = it }

    /**
     * Each call makes a new builder with its own interceptor, so the two network managers never
     * share a builder.
     */
    private fun httpClientBuilder(context: Context): OkHttpClient.Builder =
        OkHttpClient.Builder().addInterceptor(KusHeadersInterceptor(null, pollerConfig))

    /**
     * If building throws, for example before init, the cache stays null and the next call tries
     * again.
     */
    @Synchronized
    private fun clientNetworkManager(context: Context) = clientNetworkManager
        ?: KusClientNetworkManager(
            httpClientBuilder(context),
            moshi,
            KustomerCore.instance.baseUrl(),
            provideTrackingTokenRepository(context),
        ).also { clientNetworkManager = it }

    @Synchronized
    private fun publicNetworkManager(context: Context) = publicNetworkManager
        ?: KusPublicNetworkManager(httpClientBuilder(context), moshi, KustomerCore.instance.baseUrl(), context.applicationContext)
            .also { publicNetworkManager = it }

    @Synchronized
    private fun chatSettingRepository(context: Context) = chatSettingRepository
        ?: KusChatSettingRepository(publicNetworkManager(context).chatService).also { chatSettingRepository = it }

    @Synchronized
    private fun userRepository(context: Context) = userRepository
        ?: KusUserRepository(clientNetworkManager(context).chatService).also { userRepository = it }

    /**
     * The listener goes in as a lambda rather than a built object. Its body asks for this service
     * again, and conversationRepository also asks for this service, so those lookups resolve only
     * once the service is cached below.
     */
    @Synchronized
    private fun pubnubService(context: Context): KusPubnubService = pubnubService
        ?: KusPubnubService(
            chatApi = clientNetworkManager(context).chatService,
            tokenApi = clientNetworkManager(context).pubnubService,
            chatSettingRepository = chatSettingRepository(context),
            prefs = prefs(context),
            listener = {
                KusPubnubListener(
                    chatSettingsRepository = chatSettingRepository(context),
                    chatMessageRepository = provideChatMessageRepository(context),
                    conversationRepository = conversationRepository(context),
                    userRepository = userRepository(context),
                    trackingTokenRepository = provideTrackingTokenRepository(context),
                    pubnubApi = pubnubService(context),
                    listenerManager = listenerManager,
                )
            },
        ).also { pubnubService = it }

    /**
     * This builder and pubnubService depend on each other only through that listener lambda, which
     * is what keeps them from building each other in a loop.
     */
    @Synchronized
    private fun conversationRepository(context: Context) = conversationRepository
        ?: KusConversationRepositoryImpl(
            clientNetworkManager(context).chatService,
            pubnubService(context),
            userRepository(context),
        ).also { conversationRepository = it }

    /**
     * Gets the shared Moshi, so it parses with the adapters registered above.
     */
    @Synchronized
    fun provideChatMessageRepository(context: Context): KusChatMessageRepository = chatMessageRepository
        ?: KusChatMessageRepositoryImpl(
            clientNetworkManager(context).chatService,
            pubnubService(context),
            conversationRepository(context),
            moshi,
        ).also { chatMessageRepository = it }

    /**
     * The assistant repository is created inline and never cached, so only this provider holds it.
     * The listener manager is the same instance the pubnub listener gets.
     */
    @Synchronized
    fun getChatProvider(context: Context): KusChatProvider = chatProvider
        ?: KusChatProviderImpl(
            service = clientNetworkManager(context).chatService,
            chatSettingRepository = chatSettingRepository(context),
            conversationRepository = conversationRepository(context),
            chatMessageRepository = provideChatMessageRepository(context),
            assistantRepository = KusAssistantRepositoryImpl(clientNetworkManager(context).chatService),
            userRepository = userRepository(context),
            trackingTokenRepository = provideTrackingTokenRepository(context),
            pubnubService = pubnubService(context),
            listenerManager = listenerManager,
        ).also { chatProvider = it }

    /**
     * The knowledge base goes through the public network manager, which, unlike the client
     * manager, is built without the tracking token repository.
     */
    @Synchronized
    fun getKBProvider(context: Context): KusKbProvider = kbProvider
        ?: KusKbProviderImpl(
            KusKbRepositoryImpl(publicNetworkManager(context).kbService),
            chatSettingRepository(context),
        ).also { kbProvider = it }

    /**
     * It is named like a type and never cached: each call builds a new wrapper, and every wrapper
     * forwards to the one cached pubnubService.
     */
    @Suppress("FunctionName")
    fun KusPushRegistrationProvider(context: Context): com.kustomer.core.providers.KusPushRegistrationProvider {
        // The service is resolved now, not on first use, so this call throws before init just as
        // the other builders do.
        val service = pubnubService(context)
        return object : com.kustomer.core.providers.KusPushRegistrationProvider {
            override suspend fun registerDeviceToken(token: String) = service.registerDeviceToken(token)

            override suspend fun deregisterDeviceForPushNotifications() = service.deregisterDeviceForPushNotifications()
        }
    }
}
