package app.dogo.com.dogo_android.util.helpers

import app.dogo.com.dogo_android.service.Utilities

/** Ensures a block of code is run at most once per [DEFAULT_THROTTLE_TIME_MILLIS] period. */
class ClickThrottle {
  private var lastRunTime = 0L

  /**
   * Runs [codeBlock], unless the previous time it was run was less than
   * [DEFAULT_THROTTLE_TIME_MILLIS] ago.
   *
   * @return Whether the code block was run.
   */
  fun runThrottled(codeBlock: () -> Unit): Boolean {
    val currentTime = Utilities.getNowMillis()

    // Strict comparison, so a call exactly 500 ms after the last run is skipped; only a gap over
    // 500 ms runs the block.
    return if ((currentTime - lastRunTime) > DEFAULT_THROTTLE_TIME_MILLIS) {
      // The time is recorded before the block runs, so a block that throws still counts as a run.
      lastRunTime = currentTime
      codeBlock()
      true
    } else {
      false
    }
  }

  companion object {
    private const val DEFAULT_THROTTLE_TIME_MILLIS = 500L
  }
}
