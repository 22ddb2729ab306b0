package evaluation

/**
 * Answer to "have you tried this trick?" in the trick evaluation survey; trackingName is the value
 * sent with the rating event.
 */
enum class TriedAnswer(val trackingName: String) {
    YES("yes"),
    NO("no"),
}

/**
 * Answer to "were the instructions helpful?", asked once the trick was tried.
 */
enum class HelpfulnessAnswer {
    HELPFUL,
    NOT_HELPFUL,
}
