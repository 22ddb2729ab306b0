/*
 * Holds an optional list of triggers, each pairing a nullable action name with a nullable
 * completion count.
 */
package app.dogo.externalmodel.model

data class AdCompletionTriggersModel(
    val triggers: List<Trigger>? = null
) {
    data class Trigger(
        val action: String? = null,
        val completions_before_first: Int? = null
    )
}
