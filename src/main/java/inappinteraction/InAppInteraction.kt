/*
 * Gives the model in-app interaction type a local name in this package.
 */
package inappinteraction

typealias InAppInteraction = model.InAppInteraction
