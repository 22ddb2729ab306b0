/*
 * Closed set of event parameter values: a number or a piece of text.
 */
package analytics

sealed class EventParam {
    data class Num(val value: Double) : EventParam()
    data class Text(val value: String) : EventParam()
}
