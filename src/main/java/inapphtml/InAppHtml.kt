/*
 * Gives the in-app message page model a local name for this package.
 */
package inapphtml

typealias InAppHtml = inapp.InAppHtml
