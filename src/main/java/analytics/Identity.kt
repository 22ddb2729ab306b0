/*
 * An immutable identity snapshot; its data-class equality decides whether listeners are notified.
 */
package analytics

data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any> = emptyMap()
)
