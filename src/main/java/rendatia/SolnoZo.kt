package rendatia

/** The intro steps; remote config gives their order as a number whose digits are the steps' 1-based positions here. */
enum class SolnoZo {
    BIRTHDAY,
    SMART_REMINDER,
    REMINDER;

    companion object {
        /** Digits that name no step are skipped, a repeated step is kept once; no known digit gives the default order. */
        fun from(order: Long): List<SolnoZo> {
            val steps = order.toString().mapNotNull { entries.getOrNull(it.digitToIntOrNull()?.minus(1) ?: -1) }.distinct()
            return steps.ifEmpty { entries.toList() }
        }
    }
}
