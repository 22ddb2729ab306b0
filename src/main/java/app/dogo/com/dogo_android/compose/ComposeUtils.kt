/*
 * Shared Compose building blocks for the app's screens: an embedded WebView, loading spinners and
 * click-blocking overlays, a Coil image loader with drawable fallbacks, small modifier helpers, a
 * lifecycle observer, string lookup by resource name, and the app theme. Each function turns its
 * parameters directly into Material3, Coil, AndroidView or lifecycle calls and keeps no state
 * between calls. The only links between them are that createWebView builds the view for
 * DogoWebViewWrapper, SimpleAsyncImageLoader draws its idle placeholder with shimmerBrush, and
 * formatString delegates to formatStringWithFallback.
 */
package app.dogo.com.dogo_android.compose

import android.content.Context
import android.webkit.WebView
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dogo.com.dogo_android.compose.pullrefresh.PullRefreshIndicator
import app.dogo.com.dogo_android.compose.pullrefresh.PullRefreshState
import app.dogo.com.dogo_android.util.extensionfunction.toStringResId
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import designsystem.ColorResources
import themelocals.LocalThemeStyles
import themelocals.LocalThemeValues
import themelocals.currentThemeStyles
import themelocals.currentThemeValues
import webutil.WebViewUtil
import webview.WebViewListener

/**
 * AndroidView runs the factory only when the view is first created, and no update block is given.
 * The url, isEnabled and callbacks captured at that moment therefore stay with the WebView for its
 * lifetime, and recomposing with new values does not reload it.
 */
@Composable

fun DogoWebViewWrapper(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    url: String,
    onLoadFinish: () -> Unit,
    onLinkClick: (url: String) -> Unit,
) {
    AndroidView(
        factory = {
            createWebView(url, isEnabled, onLoadFinish, onLinkClick, it)
        },
        modifier = modifier
    )
}

/**
 * Adds a bounded ripple tinted with AppColors.rippleColor, so the ripple is clipped to the
 * element's bounds. When enabled is false the clickable ignores taps and shows no ripple.
 */
@Composable
fun Modifier.rippleEffect(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier {
    // Remembered so the same source follows a press across recompositions; a new source on each
    // recomposition would drop a press already in progress.
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = ripple(
        bounded = true,
        color = AppColors.rippleColor
    )

    return this.then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple,
            enabled = enabled,
            onClick = { onClick() }
        )
    )
}

/**
 * Adapts the WebViewListener interface to the two Compose lambdas, so link clicks and
 * page-finished events reach the caller. The context comes from the AndroidView factory, and the
 * listener is attached by WebViewUtil.setUp together with the url and isEnabled.
 */
private fun createWebView(
    url: String, isEnabled: Boolean,
    onLoadFinish: () -> Unit,
    onLinkClick: (url: String) -> Unit,
    it: Context
): WebView {
    val webView = WebView(it)
    val callback = object : WebViewListener {
        override fun onLinkClicked(url: String) {
            onLinkClick(url)
        }

        override fun onPageFinished() {
            onLoadFinish()
        }
    }
    WebViewUtil.setUp(webView, url, callback, isEnabled)
    return webView
}

/**
 * Once visible turns false, AnimatedVisibility removes the box after the fade-out, so taps reach
 * the content underneath again. Because indication is null, taps on the box show no ripple.
 */
@Composable
fun FullScreenLoadingBox(
    modifier: Modifier = Modifier,
    visible: Boolean
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Consumes clicks so the content underneath stays untouchable while loading
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { }
                ),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = colorResource(ColorResources.loadingIndicator))
        }
    }
}

/**
 * Box draws its children in order, so the loading box declared after content is stacked on top of
 * it. It is tinted with the overlay colour at 50% alpha, which keeps the content visible
 * underneath.
 */
@Composable
fun FullScreenLoadingOverlay(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
    ) {
        content()
        FullScreenLoadingBox(
            modifier = Modifier.background(colorResource(ColorResources.overlayBackground).copy(alpha = 0.5f)),
            visible = visible
        )
    }
}

/**
 * Visibility starts false and is set to true by a LaunchedEffect keyed on Unit, which runs once
 * after the first composition. The content therefore fades in over durationMillis, 500 ms by
 * default, only on first appearance. Nothing here sets visibility back to false, so the exit
 * animation is never triggered from this function.
 */
@Composable
fun InitialFadeIn(
    durationMillis: Int = 500,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    val animation = tween<Float>(durationMillis = durationMillis)
    var visibility by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        visibility = true
    }

    AnimatedVisibility(
        visible = visibility,
        enter = fadeIn(animationSpec = animation),
        exit = fadeOut(animationSpec = animation),
        content = content
    )
}

/**
 * Unlike FullScreenLoadingBox, this shows no tinted layer and does not swallow taps. The modifier
 * goes on the AnimatedVisibility, while LoadingScreen fills the space it is given.
 */
@Composable
fun LoadingBox(
    modifier: Modifier = Modifier, visible: Boolean
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
        content = { LoadingScreen() })
}

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = colorResource(ColorResources.loadingIndicator)
        )
    }
}

/**
 * Both sizes default to 0.dp, so passing only height gives a vertical gap of zero width. The
 * single-argument call below goes to the imported foundation Spacer, not back into this function.
 */
@Composable
fun Spacer(modifier: Modifier = Modifier, height: Dp = 0.dp, width: Dp = 0.dp) {
    Spacer(modifier.size(width = width, height = height))
}

/**
 * Wraps the Material3 linear indicator. A null gapSize is replaced by -50.dp, while any value
 * given, such as 4.dp, is passed through unchanged. By default the stop indicator draws nothing.
 */
@Composable
fun ProgressIndicator(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
    gapSize: Dp? = null,
    drawStopIndicator: DrawScope.() -> Unit = {}
) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = color,
        trackColor = trackColor,
        strokeCap = strokeCap,
        gapSize = gapSize ?: (-50).dp,
        drawStopIndicator = drawStopIndicator
    )
}

/**
 * Arguments are passed by position, so they bind in PullRefreshIndicator's parameter order:
 * background colour from resources, then Color.Unspecified, then scale.
 */
@Composable
fun DogoPullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    scale: Boolean = false
) {
    PullRefreshIndicator(
        refreshing,
        state,
        modifier,
        colorResource(ColorResources.refreshIndicatorBackground),
        Color.Unspecified,
        scale
    )
}

/**
 * The address is taken in order from url, imageUrl, remoteUrl, and then from model only if model
 * is a String; a model of any other type is ignored. With no address, a placeholder drawable is
 * drawn directly; otherwise Coil loads the image, showing a shimmer or a spinner while the request
 * is in flight.
 */
@Composable
fun SimpleAsyncImageLoader(
    modifier: Modifier = Modifier,
    url: String? = null,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
    imageViewModelState: ScreenState = ScreenState.Ready,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = placeholderRes,
    onSuccess: () -> Unit = {},
    imageUrl: String? = null,
    model: Any? = null,
    remoteUrl: String? = null,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
    @DrawableRes errorImage: Int? = null,
    onError: () -> Unit = {},
    colorFilter: ColorFilter? = null,
) {
    // Callers name the image address and the fallback drawables in several ways; each pair means the same.
    val url = url ?: imageUrl ?: remoteUrl ?: model as? String
    // The local values shadow the parameters. Here placeholderRes wins over placeholder.
    val placeholderRes = placeholderRes ?: placeholder
    // The errorRes parameter already defaults to the placeholderRes parameter. If only placeholder
    // = R.drawable.x is passed, errorRes is null until the chain reaches the local placeholderRes
    // and settles on R.drawable.x.
    val errorRes = errorRes ?: error ?: errorImage ?: placeholderRes
    // && binds tighter than ||, so there are two cases: preview mode with a placeholder, or a null
    // or empty url with a placeholder. For example, url "" with a placeholder draws the drawable
    // and builds no request. An empty url with no placeholder still goes to Coil.
    if (LocalInspectionMode.current && placeholderRes != null || url.isNullOrEmpty() && placeholderRes != null) {
        Image(
            painter = painterResource(placeholderRes),
            contentDescription = contentDescription,
            modifier = modifier,
            colorFilter = colorFilter
        )
    } else {
        // In Coil, placeholder is shown while loading, fallback when the data is null, and error
        // when the request fails. Crossfade blends the loaded image in.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .apply {
                if (placeholderRes != null) {
                    placeholder(placeholderRes)
                    fallback(placeholderRes)
                }
                if (errorRes != null) {
                    error(errorRes)
                }
            }
            .build()

        // The loading slot replaces Coil's placeholder drawable while the request runs. onSuccess
        // and onError are forwarded once the request completes.
        SubcomposeAsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = modifier,
            loading = {
                when (imageViewModelState) {
                    // Idle draws a 48 dp circle filled with the moving shimmer brush, while Ready
                    // draws a centred spinner.
                    ScreenState.Idle -> {
                        // Shimmer effect
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(shimmerBrush())
                        )
                    }

                    ScreenState.Ready ->
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // sizeIn caps the spinner at 48 dp but lets it shrink inside a smaller
                            // image.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .sizeIn(maxWidth = 48.dp, maxHeight = 48.dp)
                                    .align(Alignment.Center),
                                color = AppColors.progressIndicator,
                                strokeWidth = 2.dp
                            )
                        }
                }
            },
            onSuccess = { onSuccess() },
            onError = { onError() },
            contentScale = contentScale,
            colorFilter = colorFilter
        )
    }
}

/**
 * Disabled content is drawn at 38% opacity. Alpha changes only drawing, so the element still takes
 * up space and still receives taps.
 */
fun Modifier.alphaIfEnabled(isEnabled: Boolean): Modifier {
    return this.alpha(if (isEnabled) 1f else 0.38f)
}

/**
 * At zero alpha the element keeps its layout space and still takes input, unlike removing it from
 * composition.
 */
fun Modifier.invisibleIf(invisible: Boolean): Modifier {
    return this.alpha(if (invisible) 0f else 1f)
}

/**
 * Returns -1 when pageCount is 0.
 */
val PagerState.lastIndex: Int
    get() = pageCount - 1

/**
 * The block receives a fresh Modifier, not this chain, and its result is appended after this. For
 * example, a.thenIf(true) { padding(8.dp) } gives a.then(padding(8.dp)), and with false it gives a
 * unchanged.
 */
@Composable
fun Modifier.thenIf(enabled: Boolean, modifier: @Composable Modifier.() -> Modifier): Modifier {
    return if (enabled) this.then(modifier(Modifier)) else this
}

/**
 * The gradient's end point moves diagonally from (0, 0) to (targetValue, targetValue) over 800 ms
 * and then jumps back. With the default of 2000f, the three bands sweep across the shape
 * repeatedly. When showShimmer is false a fully transparent brush is returned.
 */
@Composable
fun shimmerBrush(
    showShimmer: Boolean = true,
    targetValue: Float = 2000f
): Brush {
    return if (showShimmer) {
        val shimmerColors = listOf(
            Color.White.copy(alpha = 0.3f),
            Color.White.copy(alpha = 0.2f),
            Color.White.copy(alpha = 0.3f)
        )

        val transition = rememberInfiniteTransition(label = "ShimmerTransition")
        val translateAnim by transition.animateFloat(
            initialValue = 0f,
            targetValue = targetValue,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 800),
                repeatMode = RepeatMode.Restart
            ),
            label = "ShimmerAnimation"
        )

        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(translateAnim, translateAnim)
        )
    } else {
        Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.Transparent),
            start = Offset.Zero,
            end = Offset.Zero
        )
    }
}

/**
 * Same as formatStringWithFallback with no fallback, so an unresolved receiver is used as its own
 * format text.
 */
fun String.formatString(context: Context, vararg args: Any?): String {
    return formatStringWithFallback(context, null, *args)
}

/**
 * The receiver is treated as a string resource name, and a resolved id of 0 is taken to mean there
 * is no such resource.
 */
fun String.formatStringWithFallback(context: Context, fallback: String?, vararg args: Any?): String {
    val resId = this.toStringResId(context)
    // A found resource wins over both the fallback and the receiver, and args go through
    // getString's own formatting.
    if (resId != 0) return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
    return try {
        val base = fallback ?: this
        // With no matching resource, "%d items" and args (3) give "3 items". With a fallback "x"
        // and no args, the result is "x".
        if (args.isNotEmpty()) String.format(base, *args) else fallback ?: this
    } catch (_: Exception) {
        // A format string that does not match the args throws, and the unformatted text is
        // returned instead.
        fallback ?: this
    }
}

/**
 * The effect is keyed on lifecycleOwner, so a new owner removes the old observer and registers on
 * the new one. The onEvent lambda captured when the effect starts is the one that keeps being
 * called.
 */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event ->
            onEvent(source, event)
        }
        // A lifecycle registry replays the events needed to reach its current state. A resumed
        // owner therefore delivers ON_CREATE, ON_START and ON_RESUME right away.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Conversion divides by the current font scale: 16.dp gives 16.sp at scale 1 and about 10.67.sp at
 * scale 1.5. The resulting text therefore keeps its dp size whatever the user's font setting.
 */
@Composable
fun dpToSp(value: Dp): TextUnit {
    val density = LocalDensity.current
    return with(density) {
        value.toSp()
    }
}

/**
 * Copies the colour scheme already in effect and overrides only background, surface and
 * surfaceContainerHighest, with background and surface sharing one colour. The theme locals are
 * provided outside MaterialTheme, so content can read both. The medium shape becomes 12 dp rounded
 * corners.
 */
@Composable
fun DogoTheme(content: @Composable () -> Unit) {
    val themeValues = currentThemeValues()
    val colorScheme = MaterialTheme.colorScheme.copy(
        background = AppColors.background,
        surface = AppColors.background,
        surfaceContainerHighest = AppColors.surfaceHighest
    )
    val themeStyles = currentThemeStyles()
    CompositionLocalProvider(
        LocalThemeValues provides themeValues,
        LocalThemeStyles provides themeStyles
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = AppTextStyles.typography,
            shapes = MaterialTheme.shapes.copy(
                medium = RoundedCornerShape(12.dp),
            ),
            content = content
        )
    }
}
