/*
 * Describes a knowledge change for one dog's trick. The WithFeedback subtype also carries optional
 * feedback to send with it.
 */
package app.dogo.com.dogo_android.library.tricks.rate

import app.tricks.TrickKnowledge

sealed class TrickKnowledgeUpdate(
    val dogId: String,
    val trickId: String,
    val knowledge: TrickKnowledge,
) {
    class WithFeedback(
        dogId: String,
        trickId: String,
        knowledge: TrickKnowledge,
        val feedback: TrickFeedback?,
    ) : TrickKnowledgeUpdate(dogId, trickId, knowledge)
}
