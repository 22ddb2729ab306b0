package com.kustomer.core.listeners

/** Receives the chat polling interval the server asks for in its response headers. */
internal interface PollerConfigProvider {
    fun updateRefreshInterval(intervalInMs: Long)
}
