/*
 * Turns a point count into a fixed-width row of digit characters, padding with leading zeros that
 * are kept as invisible placeholders. The row's width comes from the number of digits in
 * expectedTotalPoints. Points and the streak flag are Compose state, and characters is derived
 * from points, so it is rebuilt only after updatePoints changes the value.
 */
package app.dogo.com.dogo_android.feature.walk.points.presentation.ui.components

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State holder for point display logic.
 * Manages point values, streak state, and character animation states.
 */
data class PointDisplayState(
    private val initialPoints: Int = 0,
    private val initialStreakFlag: Boolean = false,
    private val expectedTotalPoints: Int,
) {
    private var points by mutableIntStateOf(initialPoints)
    private var isStreak by mutableStateOf(initialStreakFlag)

    val characters: List<Character> by derivedStateOf { buildCharacters() }

    fun isStreakActive(): Boolean = isStreak
    fun hasStreak(): Boolean = isStreak

    fun updatePoints(newValue: Int) {
        points = newValue
    }

    fun updateStreak(newState: Boolean) {
        isStreak = newState
    }

    // Leading zeros are hidden; the last digit always stays visible.
    private fun buildCharacters(): List<Character> {
        val maxLength = expectedTotalPoints.toString().length
        // For example, with expectedTotalPoints 1500 and points 42 this gives "0042", which shows
        // as hidden, hidden, 4, 2. A value with more digits than the total is not padded, so the
        // row grows.
        val currentPoints = points.toString().padStart(maxLength, '0')
        // This flag flips at the first non-zero digit, so later zeros stay visible; 105 keeps its
        // middle zero.
        var found = false
        return currentPoints.mapIndexed { index, c ->
            val isVisible = if (found.not() && c == '0') {
                // When points is 0, every digit is zero, and only the last one stays visible.
                if (index == currentPoints.lastIndex)  true else false
            } else {
                found = true
                true
            }
            Character(
                char = c,
                isVisible = isVisible
            )
        }
    }

    data class Character(val char: Char, val isVisible: Boolean)
}
