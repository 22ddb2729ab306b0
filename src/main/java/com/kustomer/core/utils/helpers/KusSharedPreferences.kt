package com.kustomer.core.utils.helpers

/** The SDK's small persisted state: push device tokens and the chat tracking token. */
internal interface KusSharedPreferences {
    fun getCurrentDeviceToken(): String?
    fun setCurrentDeviceToken(value: String?)
    fun getNewDeviceToken(): String?
    fun setNewDeviceToken(value: String?)
    fun getTrackingToken(): String?
    fun setTrackingToken(value: String?)
    fun getTokenVerified(): Boolean?
    fun setTokenVerified(value: Boolean?)
    fun reset()
}
