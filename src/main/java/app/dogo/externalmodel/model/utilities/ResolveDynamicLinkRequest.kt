/*
 * Request body carrying a dynamic link string to be resolved.
 */
package app.dogo.externalmodel.model.utilities

data class ResolveDynamicLinkRequest(
    val dynamicLink: String,
)
