/*
 * Adapts CustomerAuth into a suspend function that returns its current access token, possibly
 * null.
 */
package app.dogo.support

import app.dogo.support.data.CustomerAuth

internal class AccessTokenFunction(
    private val receiver: CustomerAuth
) : suspend () -> String? {
    override suspend fun invoke(): String? {
        return receiver.getAccessToken()
    }
}
