package com.dranebex.ui

import android.content.Context
import com.dranebex.core.DranebexCore
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.repository.KusUiConversationRepositoryImpl
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.utils.KusNetworkMonitor

/** Builds the support UI's shared objects once, on first use. */
internal object KusUiServiceLocator {
    private var networkMonitor: KusNetworkMonitor? = null
    private var conversationRepository: KusUiConversationRepository? = null
    private val kbRepository by lazy { KusUiKbRepository() }

    @Synchronized
    fun provideNetworkLiveData(context: Context): KusNetworkMonitor =
        networkMonitor ?: KusNetworkMonitor(context.applicationContext).also { networkMonitor = it }

    @Synchronized
    fun provideConversationRepository(): KusUiConversationRepository = conversationRepository
        ?: KusUiConversationRepositoryImpl(DranebexCore.instance.kusChatProvider()).also { conversationRepository = it }

    fun provideKbRepository(): KusUiKbRepository = kbRepository

    fun chatProvider(): KusChatProvider = DranebexCore.instance.kusChatProvider()
}
