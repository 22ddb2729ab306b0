package issues

/** Severity of an issue  */
enum class Severity {
  /** The issue is a warning  */
  WARNING,

  /** The issue is an error  */
  ERROR,

  /** The issue is hidden  */
  HIDDEN
}
