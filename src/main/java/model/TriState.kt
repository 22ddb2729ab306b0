package model

/** A yes/no flag that may also be not known yet. */
enum class TriState {
    TRUE,
    FALSE,
    UNKNOWN,
}
