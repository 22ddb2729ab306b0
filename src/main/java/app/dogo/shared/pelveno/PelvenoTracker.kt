package app.dogo.shared.pelveno

import app.dogo.shared.models.event.AnalyticsProperty
import app.dogo.shared.models.event.PelvenoField
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Instant

/**
 * Sends Pelveno events and user attributes through a single sink.
 *
 * - [track] emits [PelvenoEvent]s with an occurrence time (absolute epoch millis of the provided [currentTimeMs])
 *   and adds the `source_event_id`, `occurred_at`, `environment` and `platform` parameters.
 * - [setUserId] registers the user on the [PelvenoAttributeBatcher]; [setField] queues each field update
 *   as a [PelvenoAttributeBatcher.trackAttribute] call. Attributes are sent from the batcher's coroutine,
 *   so the public API stays synchronous and never blocks the caller.
 * - Failures of the sink are reported to [onError].
 */
class PelvenoTracker(
  private val sink: analytics.PelvenoTracker,
  private val environment: Environment,
  private val platform: Platform,
  private val currentTimeMs: () -> Long,
  private val newEventId: () -> String,
  private val onError: (Throwable) -> Unit,
  scope: CoroutineScope,
  attributeBatchWindowMs: Long = 2000L,
) {
  // Each attribute batch is sent to the sink as a user update.
  private val batcher = PelvenoAttributeBatcher(scope, attributeBatchWindowMs) { userId, fields ->
    sendSafely { sink.updateUser(userId, fields) }
  }

  /**
   * Sink exceptions are passed to onError and not rethrown, so tracking calls never throw from the
   * sink.
   */
  private fun sendSafely(block: () -> Unit) {
    runCatching { block() }.onFailure(onError)
  }

  private fun formatValue(
    field: PelvenoField,
    value: Any?,
  ): String? = when (value) {
    // A null value stays null and skips sanitize, so setField sends the key with null.
    null -> null
    is Collection<*> -> value.joinToString(",") { it.formatItem(field) }
    is Map<*, *> -> value.entries.joinToString(",") { it.formatEntry() }
    else -> value.toString()
  }

  /**
   * Example for UserAppsInstalled: ["a: 1", "b: 2"] becomes "a:1,b:2"; other fields keep "a: 1,b:
   * 2".
   */
  private fun Any?.formatItem(field: PelvenoField): CharSequence =
    if (field == AnalyticsProperty.UserAppsInstalled.pelvenoField) {
      // Installed app entries drop the space after ':'.
      this.toString().replace(": ", ":")
    } else {
      this.toString()
    }

  /**
   * Example: mapOf("x" to 1, "y" to 2) formats as "x:1,y:2".
   */
  private fun Map.Entry<*, *>.formatEntry(): CharSequence = "$key:$value"

  private fun send(name: String, params: Map<String, String>) {
    // One timestamp feeds both occurredAtMs and occurred_at, so they always agree.
    val now = currentTimeMs()
    val env = mapOf(
      "source_event_id" to newEventId(),
      "occurred_at" to Instant.fromEpochMilliseconds(now).toString(),
      "environment" to environment.wireValue,
      "platform" to platform.wireValue,
    )
    // In params + env the right side wins, so a caller parameter named like a context key is
    // overwritten.
    sendSafely { sink.sendEvent(PelvenoEvent(name = name, occurredAtMs = now, parameters = params + env)) }
  }

  /**
   * Removes `%`, `^`, `*`, `|`, `~`, `{` and `}` from the value, then caps it at
   * [MAX_PROPERTY_VALUE_LENGTH] characters.
   */
  private fun sanitize(value: String): String =
    value
      .filterNot { it in FORBIDDEN_VALUE_CHARS }
      .take(MAX_PROPERTY_VALUE_LENGTH)

  /** Sends an event with the given parameters. */
  fun track(name: String, params: Map<String, String>) = send(name, params)

  /**
   * Identifies the user. Registration is queued on the batcher so the identification registers cleanly
   * after any attributes still buffered for a previous user. Blank ids are ignored.
   */
  fun setUserId(userId: String) {
    // Rejected before queueing, so a blank id never triggers a flush for the previous user.
    if (userId.isBlank()) return
    batcher.setUserId(userId)
  }

  fun setField(field: PelvenoField, value: Any?) {
    // Example: value "a%b{c}" is sanitized to "abc"; values longer than 1000 characters are cut to
    // 1000.
    val wireValue = formatValue(field, value)
    batcher.trackAttribute(field.upperCaseKey, wireValue?.let { sanitize(it) })
  }

  /**
   * These limits apply only to attribute values, not to event parameters passed to track.
   */
  companion object {
    /** Characters removed from attribute values. */
    private val FORBIDDEN_VALUE_CHARS = setOf('%', '^', '*', '|', '~', '{', '}')

    /** Maximum length of an attribute value. */
    private const val MAX_PROPERTY_VALUE_LENGTH = 1000
  }
}
