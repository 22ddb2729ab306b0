/*
 * Lets a screen start or end walks for dogs by id.
 */
package app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components

interface WalkDogSelectionListener {
    fun startWalkForDogs(dogIds: List<String>)
    fun endWalkForDogs(dogIds: List<String>)
}
