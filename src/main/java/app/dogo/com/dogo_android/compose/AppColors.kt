/*
 * Holds the app's Compose colour constants in one singleton. It has a raw palette of ARGB values,
 * role names assigned from palette entries, capitalised aliases for screens that use other naming,
 * and nested groups that add further colours and prebuilt Brush gradients. Because role and alias
 * vals are assigned from palette entries, editing one palette line changes every name assigned
 * from it. Nested objects read the outer vals, so touching any of them initializes AppColors
 * first.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object AppColors {
    /**
     * Each value is a 0xAARRGGBB Long, and the leading FF byte makes the colour fully opaque.
     */
    val forestGreen = Color(0xFF00B970)
    val warmYellow = Color(0xFFF5E365)
    val slateBlue = Color(0xFF602D22)
    val coralPink = Color(0xFFD5A04B)
    val sunflower = Color(0xFFFFF1CC)

    val mintGreen = Color(0xFFB00020)
    val peach = Color(0xFFFC6A64)
    val butter = Color(0xFFFFEAE9)
    val sunnyYellow = Color(0xFFFFF1CC)
    val steelBlue = Color(0xFF6551AF)
    val tealBlue = Color(0xFF8A6CFC)
    val navyBlue = Color(0xFF2176CB)
    val indigo = Color(0xFF4FB8F9)
    val lavender = Color(0xFFC6E9FF)
    val paleYellow = Color(0xFFF3F0FF)

    val deepTeal = Color(0xFF222222)
    val slateGray = Color(0xFF8E8E8E)
    val mistBlue = Color(0xFFE4E4E4)
    val cream = Color(0xFFF5F5F5)
    val ivory = Color(0xFFF9F9F9)
    val white = Color(0xFFFFFFFF)
    val paleLilac = Color(0xFFD1D1D1)
    val darkTeal = Color(0xFF1B5D3A)
    val midBlue = Color(0xFF4C5D56)
    val stoneGray = Color(0xFF839490)
    val lightSteel = Color(0xFFB8C0BE)

    val fog = Color(0xFFE9F4EF)
    /**
     * copy keeps black's RGB and sets alpha to 0.35, so the scrim darkens what lies beneath
     * instead of hiding it.
     */
    val scrim = Color.Black.copy(alpha = 0.35f)
    /**
     * Built from the platform's packed-int constant through Compose's Color(Int) constructor, not
     * from a Long literal.
     */
    val transparent = Color(android.graphics.Color.TRANSPARENT)

    // Role colours the Compose screens read.
    val accent = forestGreen
    /**
     * green, link, primary, selectedControl and progressIndicator all resolve to forestGreen like
     * accent, so they can diverge only by reassigning one of them here.
     */
    val green = forestGreen
    val link = forestGreen
    val primary = forestGreen
    val selectedControl = forestGreen
    val paidTrialAccent = tealBlue
    val progressIndicator = forestGreen
    /**
     * Alpha 0.16 keeps forestGreen's RGB and lets about 84% of the pixels underneath show through
     * the ripple.
     */
    val rippleColor = forestGreen.copy(alpha = 0.16f)
    val background = ivory
    val surface = white
    val surfaceHighest = cream
    val surfaceContainer = cream
    val planCellSurface = white
    val cardBackground = white
    val card_background = white
    val contentBackground = ivory
    val sectionBackground = white
    val itemsBackground = white
    val fieldBackground = cream
    val chipBackground = cream
    val iconBackground = cream
    val indicatorBackground = mistBlue
    val bottomBarBackground = deepTeal
    val badgeBackground = peach
    val errorBackground = butter
    val textPrimary = deepTeal
    val textDark = deepTeal
    val titleText = deepTeal
    val text_color = deepTeal
    val onSurface = deepTeal
    val textSecondary = slateGray
    val text_secondary = slateGray
    val secondaryText = slateGray
    val durationColor = slateGray
    val onSurfaceMedium = midBlue
    val onSurfaceVariant = slateGray
    val hint = slateGray
    val textHint = slateGray
    val textOnBadge = white
    val iconTint = deepTeal
    val error = mintGreen
    val destructive = mintGreen
    val divider = mistBlue
    val dividerColor = mistBlue
    val border = paleLilac
    val card_outline = mistBlue
    val outline = paleLilac
    val surfaceBorder = paleLilac
    val unselectedControl = paleLilac
    /**
     * shadow and fadeShadow hold equal values (black at 12% alpha) under separate names.
     */
    val shadow = Color.Black.copy(alpha = 0.12f)
    val fadeShadow = Color.Black.copy(alpha = 0.12f)
    val timelineTop = lavender
    val tundora = Color(0xFF4A4A4A)
    val highlight = warmYellow

    // The same colours under the capitalised names some screens use.
    @get:JvmName("getWhiteAlias")
    val White = white
    @get:JvmName("getMidBlueAlias")
    val MidBlue = midBlue
    @get:JvmName("getPaleYellowAlias")
    val PaleYellow = paleYellow
    @get:JvmName("getPeachAlias")
    val Peach = peach
    @get:JvmName("getSlateGrayAlias")
    val SlateGray = slateGray
    @get:JvmName("getSteelBlueAlias")
    val SteelBlue = steelBlue
    @get:JvmName("getLightSteelAlias")
    val LightSteel = lightSteel
    @get:JvmName("getPaleLilacAlias")
    val PaleLilac = paleLilac
    @get:JvmName("getSunnyYellowAlias")
    val SunnyYellow = sunnyYellow
    @get:JvmName("getIndigoAlias")
    val Indigo = indigo
    @get:JvmName("getLavenderAlias")
    val Lavender = lavender
    /**
     * PrimaryText, ValueText, CardText, CheckBorder and ErrorText have no lowercase twin, so their
     * default getters don't clash and need no JvmName.
     */
    val PrimaryText = deepTeal
    val ValueText = deepTeal
    @get:JvmName("getCardBackgroundAlias")
    val CardBackground = white
    val CardText = deepTeal
    val CheckBorder = forestGreen
    @get:JvmName("getDividerAlias")
    val Divider = mistBlue
    val ErrorText = mintGreen

    object Timeline {
        val gradientEnd = lavender
        /**
         * Both stops resolve to lavender (timelineTop is lavender), so this brush draws one colour
         * from top to bottom.
         */
        val backgroundBrush = Brush.verticalGradient(listOf(timelineTop, gradientEnd))
    }

    object Gradient {
        /**
         * Inside Gradient, fog and sunnyYellow shadow the outer vals of the same name and hold the
         * same hex values. Code outside this object, such as Brushes and ProgressColors, still
         * reads AppColors.fog.
         */
        val fog = Color(0xFFE9F4EF)
        val sunnyYellow = Color(0xFFFFF1CC)
    }

    object Brushes {
        val planCellBackground = Brush.verticalGradient(listOf(white, fog))
    }

    object Content {
        val accent = forestGreen
        val secondary = mistBlue
    }

    object SoftAccentColors {
        val accentLilac = Color(0xFFD4D1FF)
        val accentMint = Color(0xFF3F5B50)
        val accentRose = Color(0xFFA38BFF)
    }

    object GradientBrushColors {
        private val startTint = Color(0xFF0E0C19)
        private val endTint = Color(0xFF000000)
        /**
         * The 0x1A alpha byte is about 10% opacity, so this tone tints rather than covers.
         */
        val midTone = Color(0x1AD8D2EE)
        val highlight = Color(0xFFBAADFF)

        /**
         * Stops are (fraction, colour) pairs along the height. 0f is the top edge and 1f the
         * bottom, and the colours are interpolated between them.
         */
        val gradientBrush = Brush.verticalGradient(
            0f to startTint,
            1f to endTint
        )
    }

    object SecondaryGradientColors {
        val paleStart = Color(0xFFD2CBFF)
        private val paleEnd = Color(0xFFD1C9FF)
        val accentColor = Color(0xFF735EDC)

        /**
         * linearGradient defaults to running from Offset.Zero to Offset.Infinite, so this brush
         * runs diagonally from the top-left to the bottom-right of whatever area it fills.
         */
        val pageBrush = Brush.linearGradient(
            listOf(white, paleEnd)
        )

        val gradientBrush = Brush.verticalGradient(
            0f to Color(0xFFD4CCFF),
            1f to white
        )
    }

    object TextColors {
        val mutedLilac = Color(0xFFCAE7DA)
        val softBlue = Color(0xFFA38BFF)
        val softPink = Color(0xFFF1962C)
        val slateText = Color(0xFF4D380D)
        val alertRed = Color(0xFFFFCC00)
        val mistGray = Color(0xFFBFBFBF)
        val fadedLilac = Color(0xFFCC8033)
        val lightSlate = Color(0xFF7A8FA1)
    }

    object SurfaceColors {
        private val deepBlue = Color(0xFF247176)
        val blushPink = Color(0xFFD8EFF7)
        private val warmCoral = Color(0xFF98D1D4)
        val sunPale = Color(0xFFFFE5A1)
        val lilacGray = Color(0xFFCAE1DD)
        val softYellow = Color(0xFFC87358)
        val skyWhite = Color(0xFFEED5B8)
        val rosePink = Color(0xFFF5F3FF)
        val pearl = Color(0xFFE3F2F2)
        val gold = Color(0xFFFFCC00)
        val steelBlue = Color(0xFF483A7D)
        val silver = Color(0xFFBFBFBF)
        val bronze = Color(0xFFCC8033)
        val chipBackground = Color(0xFFF5F5F5)
        val contentBackground = Color(0xFF1E2A47)
    }

    object ProgressColors {
        val progressTrack = Color(0xFFCBEBFE)
        /**
         * Runs from the outer fog at the top to lavender at the bottom of the drawn progress area.
         */
        val progressBrush =
            Brush.verticalGradient(
                0f to fog,
                1f to lavender,
            )
    }

    object DividerColors {
        val paleBlue = Color(0xFFE8D9FF)
        val faintYellow = Color(0xFFFDFCFF)
    }
}
