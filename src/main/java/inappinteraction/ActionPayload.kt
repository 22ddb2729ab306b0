/*
 * Gives the model action payload type a local name in this package.
 */
package inappinteraction

typealias ActionPayload = model.ActionPayload
