package com.pelveno.core.data.local.model.recom

/** Recommendation events of one product group, kept until they are sent. */
data class RecomGroup(
    val recomVariantId: String,
    val events: List<RecomEvent>?,
    val rowId: Long? = null,
) {
    data class RecomEvent(val productId: String, val eventType: String, val occurred: String)
}
