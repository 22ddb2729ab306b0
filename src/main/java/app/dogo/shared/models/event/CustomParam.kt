/*
 * Key whose name the caller supplies, for parameters that lack a dedicated class.
 */
package app.dogo.shared.models.event

class CustomParam(name: String) : EventParam(name)
