/*
 * Issue whose enabled state comes from an overridable default, false.
 */
package issues

abstract class BaseIssue : Issue() {
  override val isEnabled get() = isDefaultEnabled

  open val isDefaultEnabled: Boolean get() = false
}
