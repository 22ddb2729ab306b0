/*
 * Key named "note"; its value is stored as Any? without any check.
 */
package app.dogo.shared.models.event

class NoteParam : EventParam("note")
