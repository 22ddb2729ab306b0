/*
 * Key named "link"; separate instances count as separate map keys.
 */
package app.dogo.shared.models.event

class LinkParam : EventParam("link")
