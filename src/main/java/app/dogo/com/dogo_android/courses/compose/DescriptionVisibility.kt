/*
 * Description visibility modes, Inherited or Forced, each a single object.
 */
package app.dogo.com.dogo_android.courses.compose

sealed class DescriptionVisibility {
    object Inherited : DescriptionVisibility()
    object Forced : DescriptionVisibility()
}
