/*
 * Key named "list_ids"; its value can be any object, including null.
 */
package app.dogo.shared.models.event

class ListIdsParam : EventParam("list_ids")
