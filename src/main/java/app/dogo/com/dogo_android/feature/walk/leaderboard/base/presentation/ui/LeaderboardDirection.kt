/*
 * Internal two-value enum giving a leaderboard direction, UP or DOWN.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui

internal enum class LeaderboardDirection { UP, DOWN }
