/*
 * Key named "view_source"; separate instances count as separate map keys.
 */
package app.dogo.shared.models.event

class ViewSourceParam : EventParam("view_source")
