package app.dogo.support

import app.dogo.support.data.BuddyApi
import app.dogo.support.data.SupportBackend
import app.dogo.support.model.AppUser
import app.dogo.support.model.Conversation
import app.dogo.support.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class LiveChatViewModel(
    private val repository: SupportBackend,
    private val buddy: BuddyApi,
    private val scope: CoroutineScope,
) {
    private suspend fun sendTextMessage(
        convId: String,
        user: AppUser,
        text: String,
    ) {
        repository.insertMessage(convId, fromRole = "user", fromName = user.name, content = text)?.let {
            appendMessage(it)
        }
        // The text is stored as the CSAT comment even if the message insert returned null.
        val patch = buildJsonObject { put("csat_comment", text) }
        repository.updateConversation(convId, patch)
        replaceConversation(convId) { it.copy(csatComment = text) }
        _state.update { it.copy(composeText = "", savingConversation = false) }
    }

    private suspend fun finishSendText(
        convId: String,
        user: AppUser,
        text: String,
        conv: Conversation?,
        skipSubject: Boolean,
        humanAlreadySpoke: Boolean,
    ) {
        val sent = repository.insertMessage(convId, fromRole = "user", fromName = user.name, content = text)
        if (sent != null) {
            appendMessage(sent)
            _state.update { it.copy(composeText = "") }
            // Translation runs in its own coroutine, so sending does not wait for it.
            scope.launch { buddy.translateInbound(sent.id) }
            // Replace the placeholder subject with the start of the first message.
            if (conv != null && conv.subject == "New conversation" && !skipSubject) {
                // A 61-character text becomes its first 60 characters plus "…"; shorter texts are
                // kept whole.
                val subject = if (text.length > 60) text.take(60) + "…" else text
                scope.launch {
                    val patch = buildJsonObject { put("subject", subject) }
                    // The local conversation changes only when the backend reports the patch
                    // applied.
                    if (repository.updateConversation(convId, patch)) {
                        replaceConversation(convId) { it.copy(subject = subject) }
                    }
                }
            }
            // Buddy replies only on AI-handled or escalated chats outside wrap-up, before any
            // human has spoken.
            if (conv != null && (conv.aiHandled || conv.escalated) && !conv.wrapUp && !humanAlreadySpoke) {
                showBuddyTyping()
                requestBuddyReply(convId, text)
            }
        }
        // Runs even when the insert returned null, so the saving flag is always cleared.
        _state.update { it.copy(savingConversation = false) }
    }
}
