package yb

import com.google.firebase.messaging.RemoteMessage
import com.pelveno.core.b_2
import com.pelveno.core.domain.model.interaction.InteractionStatus

/** Hands push tokens and incoming push messages from the app to the SDK. */
class a_2(private val holder: zb.j_2) {

    /** A new push token. */
    fun c(token: String) {
        b_2.b().actions.userActions.setToken(token)
    }

    /** An incoming push message: one carrying an interaction id is recorded as delivered. */
    fun b(message: RemoteMessage) {
        val interactionId = message.data[KEY_INTERACTION_ID] ?: return
        b_2.b().actions.pushActions.updateInteractionStatus(interactionId, InteractionStatus.DELIVERED)
    }

    private companion object {
        const val KEY_INTERACTION_ID = "interaction_id"
    }
}
