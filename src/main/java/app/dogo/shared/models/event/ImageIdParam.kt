/*
 * Key named "image_id", used in the parameter map of an event payload.
 */
package app.dogo.shared.models.event

class ImageIdParam : EventParam("image_id")
