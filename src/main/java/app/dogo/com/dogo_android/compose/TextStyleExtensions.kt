package app.dogo.com.dogo_android.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** [style] one weight step heavier (400 becomes 500); the call form of [TextStyle.withHeavierFontWeight]. */
fun withHeavierFontWeight(style: TextStyle): TextStyle = style.withHeavierFontWeight()

/** [style] in the app's font family. */
fun appTextStyle(style: TextStyle): TextStyle = style.copy(fontFamily = AppTextStyles.fontFamily)

fun dogoTextStyle(style: TextStyle): TextStyle = appTextStyle(style)

fun withAppFont(style: TextStyle): TextStyle = appTextStyle(style)

fun TextStyle.toAppTextStyle(): TextStyle = appTextStyle(this)

fun TextStyle.toDogoStyle(): TextStyle = appTextStyle(this)

fun TextStyle.toStyle(): TextStyle = appTextStyle(this)

fun TextStyle.toTextStyle(): TextStyle = appTextStyle(this)

/** Titles use the app font one weight step heavier. */
fun TextStyle.withTitleFont(): TextStyle = appTextStyle(this).withHeavierFontWeight()

fun titleStyle(style: TextStyle): TextStyle = style.withTitleFont()

fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun boldStyle(style: TextStyle): TextStyle = style.bold()

fun TextStyle.semiBold(): TextStyle = copy(fontWeight = FontWeight.SemiBold)

@JvmName("semiBoldOf")
fun semiBold(style: TextStyle): TextStyle = style.semiBold()

/** Emphasised text: one weight step heavier. */
fun TextStyle.emphasized(): TextStyle = withHeavierFontWeight()

/** A Dp taken as the same number of sp. */
fun Dp.toTextUnit(): TextUnit = value.sp

/** A button label in the app font, one weight step heavier. */
fun buttonTextStyle(style: TextStyle): TextStyle = appTextStyle(style).withHeavierFontWeight()

/** A text link in the app font. */
fun linkTextStyle(style: TextStyle): TextStyle = appTextStyle(style)
