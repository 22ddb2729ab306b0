/*
 * Gives the model in-app interaction type a local name in this package.
 */
package interaction

typealias InAppInteraction = model.InAppInteraction
