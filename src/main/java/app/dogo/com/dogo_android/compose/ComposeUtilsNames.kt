/*
 * Forwards each call to a function defined elsewhere. The string helpers all route text through
 * the unshown `formatString` extension, except the `Int` form, which reads a string resource
 * directly. `PullRefreshIndicator` and each member of `ComposeUtils` pass their arguments straight
 * on to a top-level composable. Inside the object, each target is written with its full package
 * name. Without that, the call would resolve to the object's own member of the same name and call
 * itself.
 */
package app.dogo.com.dogo_android.compose

import android.content.Context
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import app.dogo.com.dogo_android.compose.pullrefresh.PullRefreshState

/** A text that may be a string resource name, resolved and formatted with [args]. */
fun formatText(text: String, context: Context, vararg args: Any?): String = text.formatString(context, *args)

/**
 * The single argument goes to `formatString` as a one-element vararg. A null argument is passed as
 * one null element, not as no arguments.
 */
fun formatTextWithArgument(text: String, context: Context, argument: Any?): String =
    text.formatString(context, argument)

/**
 * Same as `formatTextWithArgument`, with the text as the receiver.
 */
fun String.formatStringWithArg(context: Context, argument: Any?): String = formatString(context, argument)

/**
 * A null `resId` gives an empty string without calling `formatString`.
 */
fun resolveString(resId: String?, context: Context): String = resId?.formatString(context).orEmpty()

fun String.toLocalizedString(context: Context): String = formatString(context)

/**
 * The receiver is used as a string resource id. An id that does not exist makes `getString` throw
 * `Resources.NotFoundException`.
 */
fun Int.toLocalizedString(context: Context): String = context.getString(this)

/** The app's pull-refresh indicator ([DogoPullRefreshIndicator]) under the name the course overview gives it. */
@Composable
fun PullRefreshIndicator(refreshing: Boolean, state: PullRefreshState, modifier: Modifier = Modifier) =
    DogoPullRefreshIndicator(refreshing, state, modifier)

/** The functions of ComposeUtils.kt under the name callers give them. */
object ComposeUtils {
    // Delegates to the top-level `DogoTheme`.
    @Composable
    fun DogoTheme(content: @Composable () -> Unit) = app.dogo.com.dogo_android.compose.DogoTheme(content)

    // Delegates to the top-level `FullScreenLoadingOverlay`.
    @Composable
    fun FullScreenLoadingOverlay(visible: Boolean, content: @Composable () -> Unit) =
        app.dogo.com.dogo_android.compose.FullScreenLoadingOverlay(visible, content)

    // Spreads `args` on, so the callee receives the same arguments.
    fun formatString(text: String, context: Context, vararg args: Any?): String = text.formatString(context, *args)

    // `url` wins over `imageUrl`. When both are null, null is passed on. `contentDescription` has
    // no default, so callers must give it.
    @Composable
    fun SimpleAsyncImageLoader(
        modifier: Modifier = Modifier,
        url: String? = null,
        imageUrl: String? = null,
        contentDescription: String?,
        contentScale: ContentScale = ContentScale.Crop,
    ) = app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader(
        modifier = modifier,
        url = url ?: imageUrl,
        contentDescription = contentDescription,
        contentScale = contentScale,
    )

    // Arguments are passed by position, so the order here must match the parameter order of the
    // top-level `ProgressIndicator`.
    @Composable
    fun ProgressIndicator(
        progress: () -> Float,
        modifier: Modifier = Modifier,
        color: Color = ProgressIndicatorDefaults.linearColor,
        trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
        strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
    ) = app.dogo.com.dogo_android.compose.ProgressIndicator(progress, modifier, color, trackColor, strokeCap)
}
