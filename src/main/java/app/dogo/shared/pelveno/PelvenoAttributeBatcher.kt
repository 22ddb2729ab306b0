package app.dogo.shared.pelveno

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Collects user attribute updates on a single worker coroutine and hands them to [sendBatch] in batches.
 *
 * All commands go through one channel, so they are handled in submission order and a newer value for a
 * key replaces the older one in the pending map. When the user id changes while attributes are pending,
 * those attributes are sent for the previous user first. After an attribute arrives, the worker waits
 * [batchWindowMs] before flushing so that further updates join the same batch.
 */
internal class PelvenoAttributeBatcher(
  scope: CoroutineScope,
  private val batchWindowMs: Long,
  private val sendBatch: (userId: String?, attributes: Map<String, String?>) -> Unit,
) {
  /**
   * With unlimited capacity, trySend never fails for lack of space, so callers are never held up.
   */
  private val channel = Channel<AttributeCommand>(Channel.UNLIMITED)

  init {
    scope.launch {
      // Insertion order is kept, so each batch lists attributes in the order they last changed.
      val pending = LinkedHashMap<String, String?>()
      var userId: String? = null
      // Set by a user id change so the next flush sends a batch even when no attributes are
      // pending.
      var dirty = false

      fun flushPending() {
        if (dirty || pending.isNotEmpty()) {
          // A copy is passed so that clearing pending afterwards cannot alter the map sendBatch
          // received.
          sendBatch(userId, LinkedHashMap(pending))
        }
        pending.clear()
        dirty = false
      }

      fun handle(command: AttributeCommand) {
        when (command) {
          is AttributeCommand.SetUserId -> {
            // A different user arrived while attributes are buffered: flush them for the
            // outgoing user first, so they never leak onto the incoming one.
            if (userId != null && userId != command.userId && pending.isNotEmpty()) {
              sendBatch(userId, LinkedHashMap(pending))
              pending.clear()
            }
            // With no previous user, buffered attributes are not split off and go out under this
            // new id.
            userId = command.userId
            dirty = true
          }
          is AttributeCommand.SetAttribute -> {
            // Removing before re-inserting keeps a key's position current across rapid updates.
            pending.remove(command.key)
            // A null value stays as an entry, so the batch carries the key with null.
            pending[command.key] = command.value
          }
        }
      }

      // Runs until the scope is cancelled; receive suspends while the channel is empty.
      while (true) {
        // Wait for the first command of the cycle; after an attribute, wait one batch window before flushing.
        val first = channel.receive()
        handle(first)
        // A user id change as first command is not delayed; it flushes right after draining,
        // possibly as an empty batch.
        if (first is AttributeCommand.SetAttribute) delay(batchWindowMs)
        // Drain every command that is already waiting before pacing again: under a burst many
        // attributes coalesce into this single window, and only one delay is paid.
        while (true) {
          // tryReceive fails on an empty channel, which ends the drain.
          val next = channel.tryReceive().getOrNull() ?: break
          handle(next)
        }
        flushPending()
      }
    }
  }

  fun trackAttribute(key: String, value: String?) {
    channel.trySend(AttributeCommand.SetAttribute(key, value))
  }

  fun setUserId(userId: String) {
    channel.trySend(AttributeCommand.SetUserId(userId))
  }

  private sealed interface AttributeCommand {
    data class SetAttribute(val key: String, val value: String?) : AttributeCommand

    data class SetUserId(val userId: String) : AttributeCommand
  }

  companion object
}
