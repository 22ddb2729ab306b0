/*
 * Chat action pairing display text with a value; valueType defaults to TEXT.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusMessageAction(
    val displayText: String,
    val value: String,
    val valueType: KusActionValueType = KusActionValueType.TEXT
)
