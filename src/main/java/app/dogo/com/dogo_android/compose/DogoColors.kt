/*
 * Holds the app's colours as plain values. Many names are aliases bound to the same value, and the
 * functions return either those values or a few extra shades. `palette` hands back the object
 * itself.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.ui.graphics.Color

/**
 * The app's named colours for Compose screens. Plain values, so they can be read outside
 * composition too (e.g. while mapping data to layout styles).
 */
object DogoColors {
    val textPrimary = Color(0xFF222222)
    /**
     * These aliases all hold the same value as `textPrimary`. To change the primary text colour,
     * change `textPrimary` and every alias follows.
     */
    val primaryText = textPrimary
    val TextDarkPrimary = textPrimary
    val defaultText = textPrimary
    val titleText = textPrimary
    val bodyText = Color(0xFF4C5D56)
    val headerTextColor = textPrimary
    val inverseText = Color(0xFFFFFFFF)
    val accent = Color(0xFF00B970)
    val highlight = Color(0xFFFFCC00)
    val indicator = accent
    val indicatorInactive = Color(0xFFD1D1D1)
    val surface = Color(0xFFFFFFFF)
    val background = Color(0xFFF9F9F9)
    val cardBackground = Color(0xFFFFFFFF)
    val divider = Color(0xFFE4E4E4)
    val neutral_100 = Color(0xFFF5F5F5)
    val topBarBackground = Color(0xFFFFFFFF)
    val primaryContainer = Color(0xFFE9F4EF)
    val onPrimaryContainer = Color(0xFF1B5D3A)
    val warningText = Color(0xFFB00020)
    val warningBackground = Color(0xFFFFEAE9)
    val defaultBackground = Color(0xFFF3F0FF)

    /**
     * The function forms return the matching properties, so they always agree with them.
     */
    fun textPrimary(): Color = textPrimary
    fun textColor(): Color = textPrimary
    /**
     * `textSecondary` and `greyText` give the same grey, written out twice.
     */
    fun textSecondary(): Color = Color(0xFF8E8E8E)
    fun greyText(): Color = Color(0xFF8E8E8E)
    fun whiteText(): Color = inverseText
    fun textButtonColor(): Color = accent
    fun iconTint(): Color = textPrimary
    fun background(): Color = background
    fun backgroundColor(): Color = background
    fun screenBackground(): Color = background
    fun surface(): Color = surface
    fun surfaceColor(): Color = surface
    fun cardBackground(): Color = cardBackground
    /**
     * The dark backgrounds and the footer grey exist only as functions, with no property of the
     * same colour.
     */
    fun primaryBackground(): Color = Color(0xFF0E0C19)
    fun secondaryBackground(): Color = Color(0xFF281D5C)
    fun divider(): Color = divider
    fun footer(): Color = Color(0xFF6B6B6B)
    fun successBackground(): Color = Color(0xFFE9F4EF)
    /**
     * Shares the accent green, while the success background uses the same pale green as
     * `primaryContainer`.
     */
    fun successBorder(): Color = accent
    /**
     * Pairs with `warningBackground`'s pale red, with a stronger red border.
     */
    fun accidentBackground(): Color = Color(0xFFFFEAE9)
    fun accidentBorder(): Color = Color(0xFFFC6A64)

    /** The same colours as functions of a palette. */
    val palette: DogoColors get() = this

    /**
     * Colours grouped under the benefits screen; reached as `DogoColors.Benefits`.
     */
    object Benefits {
        val fiCollarCheck = Color(0xFF00B970)
    }
}
