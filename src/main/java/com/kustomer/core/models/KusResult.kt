package com.kustomer.core.models

/** Outcome of an SDK call: a value, a failure, or still loading. */
sealed class KusResult<out T> {
    data class Success<out T>(val data: T) : KusResult<T>() {
        val body: T get() = data
    }
    data class Error(val exception: Exception) : KusResult<Nothing>()
    object Loading : KusResult<Nothing>()

    @get:JvmName("dataOrNullValue")
    val dataOrNull: T?
        get() = (this as? Success)?.data

    fun getDataOrNull(): T? = dataOrNull
}
