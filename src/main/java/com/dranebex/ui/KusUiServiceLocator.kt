package com.dranebex.ui

import android.content.Context
import com.dranebex.core.DranebexCore
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.listeners.KusChatListenerImpl
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiChatMessageRepositoryImpl
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.repository.KusUiConversationRepositoryImpl
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.utils.KusNetworkMonitor

/** Builds the support UI's shared objects once, on first use. */
internal object KusUiServiceLocator {
    private var networkMonitor: KusNetworkMonitor? = null
    private var conversationRepository: KusUiConversationRepository? = null
    private val kbRepository by lazy { KusUiKbRepository() }
    private var chatMessageRepository: KusUiChatMessageRepository? = null

    @Synchronized
    fun provideNetworkLiveData(context: Context): KusNetworkMonitor =
        networkMonitor ?: KusNetworkMonitor(context.applicationContext).also { networkMonitor = it }

    @Synchronized
    fun provideConversationRepository(): KusUiConversationRepository = conversationRepository
        ?: KusUiConversationRepositoryImpl(DranebexCore.instance.kusChatProvider()).also { conversationRepository = it }

    fun provideKbRepository(): KusUiKbRepository = kbRepository

    @Synchronized
    fun provideChatMessageRepository(): KusUiChatMessageRepository = chatMessageRepository
        ?: KusUiChatMessageRepositoryImpl(DranebexCore.instance.kusChatProvider()).also { chatMessageRepository = it }

    /** A new listener that keeps the UI repositories in step with the chat's realtime events. */
    fun provideChatListener(context: Context): KusChatListenerImpl = KusChatListenerImpl(
        conversationRepository = provideConversationRepository(),
        chatMessageRepository = provideChatMessageRepository(),
        chatProvider = chatProvider(),
        context = context.applicationContext,
    )

    fun chatProvider(): KusChatProvider = DranebexCore.instance.kusChatProvider()
}
