package state

/**
 * A flag whose third state, not known yet, is null.
 */
enum class TriState {
    TRUE,
    FALSE,
}
