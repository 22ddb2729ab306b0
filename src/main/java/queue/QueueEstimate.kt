package queue

/**
 * The customer's place in a support queue and the line the chat shows for it.
 */
data class QueueEstimate(val queue: String?, val position: Int) {
    val message: String get() = "\u23F3 You're #$position in line for a ${queue ?: "human"}"

    companion object {
        fun forPosition(queue: String?, position: Int): QueueEstimate = QueueEstimate(queue, position)
    }
}
