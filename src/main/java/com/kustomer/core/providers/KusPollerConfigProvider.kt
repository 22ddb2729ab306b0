package com.kustomer.core.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kustomer.core.listeners.PollerConfigProvider

/** Holds the chat polling interval; the chat screen polls at whatever the server last set. */
class KusPollerConfigProvider internal constructor() : PollerConfigProvider {

    private val chatRefreshIntervalInMs = MutableLiveData<Long>()

    @Volatile
    private var requestedRefreshIntervalInMs: Long? = null

    fun observeChatRefreshIntervalInMs(): LiveData<Long> = chatRefreshIntervalInMs

    override fun updateRefreshInterval(intervalInMs: Long) {
        if (requestedRefreshIntervalInMs != intervalInMs) {
            requestedRefreshIntervalInMs = intervalInMs
            chatRefreshIntervalInMs.postValue(intervalInMs)
        }
    }
}
