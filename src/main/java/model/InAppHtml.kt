/*
 * Lets model-package callers name inapp.InAppHtml as InAppHtml.
 */
package model

typealias InAppHtml = inapp.InAppHtml
