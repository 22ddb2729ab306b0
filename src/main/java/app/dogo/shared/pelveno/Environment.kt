/*
 * Names the two environments, and PelvenoTracker sends the chosen one's wireValue as the
 * "environment" parameter of every event.
 */
package app.dogo.shared.pelveno

enum class Environment(
  val wireValue: String,
) {
  PRODUCTION("production"),
  DEVELOPMENT("development"),
}
