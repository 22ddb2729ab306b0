/*
 * Sorts issues by severity enum order, then enabled before disabled.
 */
package issues

abstract class Issue : Comparable<Issue> {

  abstract val severity: Severity

  /** Whether the issue is enabled.  */
  abstract val isEnabled: Boolean

  /**
   * Two ERROR issues, one enabled: the enabled one compares -1.
   */
  override fun compareTo(other: Issue): Int {
    var result = severity.compareTo(other.severity)
    if (result == 0) {
      if (!isEnabled && other.isEnabled) result = 1
      else if (isEnabled && !other.isEnabled) result = -1
    }
    return result
  }
}
