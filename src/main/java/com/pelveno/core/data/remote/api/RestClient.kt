package com.pelveno.core.data.remote.api

import callback.ResponseCallback

/** Sends one request to the SDK's backend and hands its outcome to [callback] before returning. */
interface RestClient {
    fun request(
        method: HttpMethod,
        contract: ApiContract,
        body: String?,
        headers: Map<String, String>?,
        queryParams: Map<String, String>?,
        retryCount: Int,
        callback: ResponseCallback,
    )
}
