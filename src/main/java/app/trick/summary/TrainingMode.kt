package app.trick.summary

/**
 * The summary top bar's two tabs.
 */
internal enum class TrainingMode {
    Instruction,
    Training
}
