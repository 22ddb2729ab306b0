/*
 * Bundles user attributes, subscription keys and included or excluded group names, all nullable.
 */
package pb

data class User(
    val userAttributes: UserAttributes? = null,
    val subscriptionKeys: List<String>? = null,
    val groupNamesInclude: List<String>? = null,
    val groupNamesExclude: List<String>? = null,
)
