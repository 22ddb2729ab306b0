/*
 * Declares a logging contract with three severity levels: plain message, warning and error.
 */
package analytics

interface Diagnostics {
	fun log(message: String)
	fun warn(message: String)
	fun error(message: String)
}
