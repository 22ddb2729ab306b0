/*
 * Request methods that RestClientImpl sends, by name, as the HTTP verb.
 */
package com.pelveno.core.data.remote.api

enum class HttpMethod {
    GET,
    POST,
    PUT,
    HEAD,
}
