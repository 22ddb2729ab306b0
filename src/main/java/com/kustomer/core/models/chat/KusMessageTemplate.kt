package com.kustomer.core.models.chat

/** Base of the structured templates an agent or assistant message can carry. */
abstract class KusMessageTemplate(val templateType: String) {
    var meta: KusMessageTemplateMetaData? = null

    abstract fun getMessageActions(): Any

    abstract fun getMessageBody(): String
}

data class KusMessageTemplateMetaData(
    val lockInput: Boolean? = null,
)

/** Base of the questions of a satisfaction form. */
abstract class KusCsatQuestionTemplate(val templateType: String) {
    abstract val id: String
}
