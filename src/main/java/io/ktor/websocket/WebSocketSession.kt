/*
 * Closes a WebSocketSession by sending a Close frame and then flushing, ignoring any failure.
 */
package io.ktor.websocket

import java.util.concurrent.CancellationException

@Suppress("IncorrectTryCatch")
suspend fun WebSocketSession.close(
    reason: CloseReason = CloseReason(CloseReason.Codes.NORMAL, "")
) {
    try {
        send(Frame.Close(reason))
    } catch (cause: Throwable) {
        // A failed send skips the flush.
        return
    }
    try {
        flush()
    } catch (cause: Throwable) {
    }
}

@Suppress("SameParameterValue")
suspend fun WebSocketSession.closeExceptionally(cause: Throwable) = close(
    if (cause is CancellationException)
        CloseReason(CloseReason.Codes.NORMAL, "")
    else
        CloseReason(CloseReason.Codes.INTERNAL_ERROR, cause.toString())
)
