/*
 * MLL-type message template pairing a string body with a KusMLLTree of actions, returned through
 * the superclass getters.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusMLLMessageTemplate(
    val body: String,
    val actions: KusMLLTree
):KusMessageTemplate(KusMessageTemplateType.MLL.value){
    override fun getMessageActions(): Any {
        return actions
    }

    override fun getMessageBody(): String {
        return body
    }
}
