/*
 * Creates the chat history view model from the three dependencies handed to the factory.
 */
package com.kustomer.ui.ui.chathistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.ui.repository.KusUiConversationRepository
import com.kustomer.ui.utils.KusNetworkMonitor

internal class KusChatHistoryViewModelFactory(
    private val chatProvider: KusChatProvider,
    private val conversationRepository: KusUiConversationRepository,
    private val networkMonitor: KusNetworkMonitor,
) :
    ViewModelProvider.NewInstanceFactory() {
        /**
         * Whatever modelClass is requested, a new KusChatHistoryViewModel is built on each call,
         * and the unchecked cast gives it the caller's type T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return KusChatHistoryViewModel(
                chatProvider = chatProvider,
                conversationRepository = conversationRepository,
                networkMonitor = networkMonitor
            ) as T
        }
    }
