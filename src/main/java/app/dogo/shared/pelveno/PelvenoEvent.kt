package app.dogo.shared.pelveno

/**
 * Holds one event as PelvenoTracker passes it to the sink, with occurredAtMs in epoch milliseconds
 * and the tracker's added parameters merged in.
 */
data class PelvenoEvent(
  val name: String,
  val occurredAtMs: Long,
  val parameters: Map<String, String>,
)
