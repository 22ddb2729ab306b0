/*
 * Renders one page of a paged article: optional media on top (an image, a looping video or
 * nothing), a heading, and the page's HTML body in a web view that fades in once it has loaded.
 * ArticlePage owns the scroll state and passes "scrolled away from the top" down to
 * ArticlePageMedia, which picks the image or video composable by media type. The video composable
 * resolves a playback url, refreshing it first when its page is current. It then drives play,
 * pause and mute through the player manager that VideoPlayer hands back once ready.
 */
package app.dogo.com.dogo_android.library.articles.details.paged.compose

import androidx.compose.animation.core.animateFloatAsState
import android.util.Base64
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.DogoWebViewWrapper
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.video.ResizeMode
import app.dogo.com.dogo_android.feature.video.VideoCacheType
import app.dogo.com.dogo_android.feature.video.VideoPlayer
import app.dogo.com.dogo_android.feature.video.VideoPlayerManager
import app.dogo.com.dogo_android.feature.video.VideoSource
import app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels
import app.dogo.com.dogo_android.repository.domain.ArticlePageItem
import screen.ScreenListener
import app.dogo.resources.ColorRes

@Composable
fun ArticlePage(
    item: ArticlePageItem,
    media: ArticleMediaModels.MediaContent,
    callback: ScreenListener,
    modifier: Modifier = Modifier,
    isCurrentPage: Boolean
) {
    // Starts at 0 so the web view stays invisible until onLoadFinish sets it to 1; the animated
    // value turns that jump into a fade.
    val webViewAlpha = remember { mutableFloatStateOf(0f) }
    val animatedWebViewAlpha by animateFloatAsState(
        targetValue = webViewAlpha.floatValue,
        label = "webview alpha animation"
    )
    val scrollState = rememberScrollState()
    // True once the column has scrolled down from its top; derivedStateOf makes readers recompose
    // only when this boolean flips, not on every scroll offset.
    val isScrolled by remember { derivedStateOf { scrollState.canScrollBackward } }
    
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // isScrolled becomes isContentReady, which the video uses to mute itself once the reader
        // scrolls down into the text.
        ArticlePageMedia(media = media, isCurrentPage = isCurrentPage, isContentReady = isScrolled)

        Text(
            text = item.header,
            modifier = Modifier
                .padding(top = 36.dp)
                .fillMaxWidth(),
            color = colorResource(ColorRes.headerText),
            style = MaterialTheme.typography.titleLarge.withHeavierFontWeight(),
            textAlign = TextAlign.Start
        )

        // NO_WRAP keeps the base64 free of line breaks inside the url, and toByteArray() encodes
        // UTF-8 to match the charset declared in the prefix.
        DogoWebViewWrapper(
            modifier = Modifier
                .padding(top = 10.dp)
                .alpha(animatedWebViewAlpha),
            isEnabled = true,
            // The wrapper loads a url, so the page's html goes in as a data url.
            url = "data:text/html;charset=utf-8;base64," + Base64.encodeToString(item.textHtml.toByteArray(), Base64.NO_WRAP),
            onLoadFinish = { webViewAlpha.floatValue = 1f },
            onLinkClick = { callback.openUrl(it) }
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ArticlePageImage(
    url: String,
    modifier: Modifier = Modifier
) {
    // The image has an empty description and is hidden from accessibility services, so screen
    // readers skip it.
    SimpleAsyncImageLoader(
        modifier = modifier.semantics(mergeDescendants = false) { hideFromAccessibility() },
        imageUrl = url,
        contentDescription = "",
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun ArticlePageMedia(
    media: ArticleMediaModels.MediaContent,
    isCurrentPage: Boolean = false,
    isContentReady: Boolean = false
) {
    // Placeholder media collapses the box to zero height so the heading moves up; image and video
    // get a fixed 260dp.
    val mediaHeight = if (media is ArticleMediaModels.MediaContent.PlaceholderMedia) 0.dp else 260.dp
    
    Box(
        modifier = Modifier
            .height(mediaHeight)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        when (media) {
            is ArticleMediaModels.MediaContent.ImageMedia -> {
                ArticlePageImage(
                    url = media.url,
                    modifier = Modifier.fillMaxSize()
                )
            }
            is ArticleMediaModels.MediaContent.VideoMedia -> {
                ArticlePageVideo(
                    modifier = Modifier.fillMaxSize(),
                    url = media.url,
                    soundOn = media.soundOn,
                    isCurrentPage = isCurrentPage,
                    isContentReady = isContentReady,
                    refreshUrl = media.refreshUrl
                )
            }
            is ArticleMediaModels.MediaContent.PlaceholderMedia -> {
                // No media content
            }
        }
    }
}

@Composable
private fun ArticlePageVideo(
    modifier: Modifier = Modifier,
    url: String,
    soundOn: Boolean = false,
    isCurrentPage: Boolean = false,
    isContentReady: Boolean = false,
    refreshUrl: (suspend () -> String)? = null
) {
    // A page that isn't current uses its url at once; the current page starts at null, so no
    // player is shown until the url is resolved.
    val initialPlaybackUrl = if (isCurrentPage) null else url
    val playbackUrl by produceState<String?>(
        initialValue = initialPlaybackUrl,
        isCurrentPage,
        url
    ) {
        // Runs again whenever isCurrentPage or url changes; becoming current resets the value to
        // null, which removes the player until the refresh below finishes.
        value = if (isCurrentPage) null else url

        if (!isCurrentPage) return@produceState
        if (refreshUrl == null) {
            value = url
            return@produceState
        }

        // If refreshing throws, playback falls back to the url passed in.
        value = runCatching { refreshUrl.invoke() }.getOrElse { url }
    }

    // While the url is null, nothing below is composed, including the player.
    val resolvedPlaybackUrl = playbackUrl ?: return

    // autoPlay takes isCurrentPage only when the source is built, since it isn't a key; later page
    // changes reach the player only through the effects below.
    val videoSource = remember(resolvedPlaybackUrl, soundOn) {
        VideoSource.SingleVideoSource(
            url = resolvedPlaybackUrl,
            cacheType = VideoCacheType.ARTICLE,
            autoPlay = isCurrentPage,
            loop = true,
            muted = !soundOn,
            showControls = false,
            refreshUrl = refreshUrl
        )
    }

    // Null until VideoPlayer reports its manager; both effects are keyed on it so they run again
    // once it arrives.
    var playerManager by remember { mutableStateOf<VideoPlayerManager?>(null) }

    // Sound plays only on the current page, before scrolling, with soundOn set. Example: current,
    // not scrolled, soundOn gives muted false; scrolling down makes isContentReady true, so muted
    // becomes true; soundOn false keeps it muted in every case.
    val effectiveMuted = !(isCurrentPage && !isContentReady && soundOn)
    
    // Control playback based on visibility - only play when this page is current
    LaunchedEffect(playerManager, isCurrentPage) {
        // Does nothing before the manager is ready; setting playerManager restarts this effect.
        val manager = playerManager ?: return@LaunchedEffect
        if (isCurrentPage) {
            manager.resumePlayback()
        } else {
            manager.pausePlayback()
        }
    }

    // Handle mute state changes
    LaunchedEffect(playerManager, effectiveMuted) {
        playerManager?.setMuted(effectiveMuted)
    }
    
    VideoPlayer(
        modifier = modifier.clip(RoundedCornerShape(24.dp)),
        source = videoSource,
        resizeMode = ResizeMode.ZOOM,
        onPlayerManagerReady = { manager ->
            playerManager = manager
        }
    )
}
