/*
 * Key named "hasResults", in camel case, unlike the snake-case keys.
 */
package app.dogo.shared.models.event

class HasResultsParam : EventParam("hasResults")
