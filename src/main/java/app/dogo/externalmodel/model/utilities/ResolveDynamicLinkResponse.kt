/*
 * Response holding the resolved deeplink, which the type allows to be null.
 */
package app.dogo.externalmodel.model.utilities

data class ResolveDynamicLinkResponse(
    val deeplink: String?,
)
