/*
 * Bundles a dog's trick list with display state, and isEmpty is computed once at construction.
 */
package app.dogo.com.dogo_android.repository.domain

import app.dogo.com.dogo_android.tricks.items.TrickItem

data class MyTricksSection(
    val trickList: List<TrickItem>,
    val dogProfile: DogProfile,
    val scrollPosition: Int? = null,
    val showLockIcon: Boolean
) {
    val isEmpty = trickList.isEmpty()
}
