/*
 * Pairs a component id with an integer error message value.
 */
package components

data class ComponentError(val componentId: String, val errorMessage: Int)
