/*
 * Names the two client platforms, and PelvenoTracker sends the chosen one's wireValue as the
 * "platform" parameter of every event.
 */
package app.dogo.shared.pelveno

enum class Platform(
  val wireValue: String,
) {
  ANDROID("android"),
  IOS("ios"),
}
