package app.trick.summary

/**
 * Private, so it is visible only within this file.
 */
private enum class TrainingMode {
    Instruction,
    Training
}
