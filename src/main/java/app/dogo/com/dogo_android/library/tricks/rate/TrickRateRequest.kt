/*
 * Sealed request holding the dog id, trick id and knowledge shared by every trick rating. The
 * subtype here, TrickRateWithFeedback, adds optional feedback.
 */
package app.dogo.com.dogo_android.library.tricks.rate

import app.dogo.com.dogo_android.tricks.items.TrickKnowledge

sealed class TrickRateRequest(
    val dogId: String,
    val trickId: String,
    val knowledge: TrickKnowledge,
) {
    class TrickRateWithFeedback(
        dogId: String,
        trickId: String,
        knowledge: TrickKnowledge,
        val feedback: TrickFeedback?,
    ) : TrickRateRequest(
            dogId = dogId,
            trickId = trickId,
            knowledge = knowledge,
        )
}
