/*
 * Hands out one shared instance of each UI repository and of the network monitor, created on first
 * request and kept afterwards; chat listeners are built new on every call. The repositories wrap
 * KustomerCore's chat provider, so KustomerCore.instance must be usable before the first request.
 */
package com.kustomer.ui

import android.content.Context
import com.kustomer.core.KustomerCore
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.ui.listeners.KusChatListenerImpl
import com.kustomer.ui.repository.KusUiChatMessageRepository
import com.kustomer.ui.repository.KusUiChatMessageRepositoryImpl
import com.kustomer.ui.repository.KusUiConversationRepository
import com.kustomer.ui.repository.KusUiConversationRepositoryImpl
import com.kustomer.ui.repository.KusUiKbRepository
import com.kustomer.ui.utils.KusNetworkMonitor

/** Builds the support UI's shared objects once, on first use. */
internal object KusUiServiceLocator {
    private var networkMonitor: KusNetworkMonitor? = null
    private var conversationRepository: KusUiConversationRepository? = null
    /**
     * lazy gives the same one-time creation without the synchronized null check.
     */
    private val kbRepository by lazy { KusUiKbRepository() }
    private var chatMessageRepository: KusUiChatMessageRepository? = null

    @Synchronized
    fun provideNetworkLiveData(context: Context): KusNetworkMonitor =
        networkMonitor ?: KusNetworkMonitor(context.applicationContext).also { networkMonitor = it }

    @Synchronized
    fun provideConversationRepository(): KusUiConversationRepository = conversationRepository
        ?: KusUiConversationRepositoryImpl(KustomerCore.instance.kusChatProvider()).also { conversationRepository = it }

    fun provideKbRepository(): KusUiKbRepository = kbRepository

    @Synchronized
    fun provideChatMessageRepository(): KusUiChatMessageRepository = chatMessageRepository
        ?: KusUiChatMessageRepositoryImpl(KustomerCore.instance.kusChatProvider()).also { chatMessageRepository = it }

    /** A new listener that keeps the UI repositories in step with the chat's realtime events. */
    fun provideChatListener(context: Context): KusChatListenerImpl = KusChatListenerImpl(
        conversationRepository = provideConversationRepository(),
        chatMessageRepository = provideChatMessageRepository(),
        chatProvider = chatProvider(),
        context = context.applicationContext,
    )

    /**
     * Not cached: each call asks KustomerCore.instance again.
     */
    fun chatProvider(): KusChatProvider = KustomerCore.instance.kusChatProvider()
}
