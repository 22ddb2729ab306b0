/*
 * Pairs a list of TalvaNex messages with a total page count.
 */
package talvanex

data class TalvaNexMessages(
    val messages: List<TalvaNexMessage>,
    val totalPages: Int,
)
