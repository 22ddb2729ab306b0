/*
 * Holds a title and description text pair for one permission.
 */
package app.dogo.com.dogo_android.repository.domain

data class PermissionDescription(
    val title: String,
    val description: String
)
