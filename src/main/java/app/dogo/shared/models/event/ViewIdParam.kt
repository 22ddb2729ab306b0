/*
 * Key named "view_id", used as a key in payload parameter maps.
 */
package app.dogo.shared.models.event

class ViewIdParam : EventParam("view_id")
