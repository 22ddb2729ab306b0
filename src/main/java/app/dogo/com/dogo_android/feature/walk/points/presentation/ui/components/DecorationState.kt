/*
 * Holds a decoration's type, size and alpha as Compose snapshot state, seeded from the constructor
 * values, so composables that read these properties recompose when the update methods change them.
 */
package app.dogo.com.dogo_android.feature.walk.points.presentation.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * State holder for decoration properties.
 * Manages decoration type and styling properties.
 */
data class DecorationState(
    private val initialType: DecorationType = DecorationType.DefaultDecorationType,
    private val initialSize: Dp = 250.dp,
    private val initialAlpha: Float = 1f
) {
    /**
     * Data class equality and copy() use only the constructor values, so a copy starts from the
     * initial values, not the current ones.
     */
    var type by mutableStateOf(initialType)
    var size by mutableStateOf(initialSize)
    var alpha by mutableFloatStateOf(initialAlpha)

    fun updateType(newType: DecorationType) {
        type = newType
    }

    fun updateSize(newSize: Dp) {
        size = newSize
    }

    fun updateAlpha(newValue: Float) {
        alpha = newValue
    }

    sealed class DecorationType {
        object DefaultDecorationType : DecorationType()
        /**
         * Two Streak values with equal days are equal, so setting the same streak again does not
         * trigger recomposition.
         */
        data class Streak(val days: Int) : DecorationType()
    }
}
