/*
 * Holds the root KusMLLChild of an action tree, keyed tree.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusMLLTree(
    val tree: KusMLLChild
)
