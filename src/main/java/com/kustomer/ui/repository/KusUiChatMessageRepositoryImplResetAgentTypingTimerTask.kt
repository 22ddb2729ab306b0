package com.kustomer.ui.repository

import com.kustomer.core.models.chat.KusTypingIndicator
import com.kustomer.core.models.chat.KusTypingStatus

import java.util.TimerTask

/**
 * When run, posts a copy of the typing indicator with the status USER_TYPING_ENDED to the
 * agent typing indicator, forcing the UI to update.
 */
internal class KusUiChatMessageRepositoryImplResetAgentTypingTimerTask(
    private val indicator: KusTypingIndicator,
    private val repository: KusUiChatMessageRepositoryImpl
) : TimerTask() {
    override fun run() {
        // Only the status changes. postValue is used because a TimerTask runs on the timer's
        // background thread.
        val resetIndicator = indicator.copy(status = KusTypingStatus.USER_TYPING_ENDED)
        repository._agentTypingIndicator.postValue(resetIndicator)
    }
}
