/*
 * Gives the in-app message page model a local name under this package.
 */
package iamhtml

typealias InAppHtml = inapp.InAppHtml
