/*
 * Gives the in-app message page model a local name in this package.
 */
package html

typealias InAppHtml = inapp.InAppHtml
