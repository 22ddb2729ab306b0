package flow

/**
 * How a flow ended, handed back to the screen that started it.
 */
enum class FlowResult {
    DISMISSED,
}
