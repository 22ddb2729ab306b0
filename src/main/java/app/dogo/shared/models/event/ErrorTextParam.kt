/*
 * Key named "error_text"; it can hold any value in a payload, including null.
 */
package app.dogo.shared.models.event

class ErrorTextParam : EventParam("error_text")
