/*
 * Receives the result of a request: headers and body on success, or status, body and cause on
 * failure.
 */
package pelveno.session

internal interface ResponseCallback {
    fun onResponse(headers: Map<String, List<String>>, response: String?)
    fun onError(statusCode: Int?, response: String?, throwable: Throwable?)
}
