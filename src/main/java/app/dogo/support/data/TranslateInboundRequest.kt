/*
 * JSON request body that carries only the id of the message to translate.
 */
package app.dogo.support.data

import kotlinx.serialization.Serializable

@Serializable
internal data class TranslateInboundRequest(val messageId: String)
