/*
 * Shows one inbox message as a full-screen Compose screen: a back toolbar, a scrolling area with
 * an optional image, the centred title and the HTML body, and a fixed footer with up to two
 * buttons. The body text is first run through InboxMessageFormatter and then parsed as HTML into
 * an annotated string with styled links. Every user action goes out through one of the five
 * callbacks, and no navigation happens here. The toolbar and the content column share one scroll
 * state, so the toolbar gets the content's scroll position.
 */
package app.dogo.com.dogo_android.inbox.pelveno.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.dogo.com.dogo_android.compose.AppButton
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.toolbars.ScrollingToolbar
import app.dogo.shared.inbox.InboxMessage
import app.dogo.shared.inbox.InboxMessageFormatter
import coil3.compose.AsyncImage
import resources.R
import theme.spacing

@Composable
fun PelvenoInboxMessageContent(
    message: InboxMessage,
    onLinkClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onBodyLinkClick: (url: String) -> Unit,
    onBackClick: () -> Unit,
) {
    val colors = AppColors
    val linkColor = colors.link
    // The HTML body is parsed once per body/listener and only URL links are forwarded.
    val body =
        remember(onBodyLinkClick, message.body) {
            // Every link span gets the link colour and an underline. Any link annotation that is
            // not a URL, such as a clickable tag, is dropped silently.
            AnnotatedString.fromHtml(
                InboxMessageFormatter.format(message.body),
                linkStyles =
                    TextLinkStyles(
                        SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
                    ),
                linkInteractionListener = { link ->
                    if (link is LinkAnnotation.Url) {
                        onBodyLinkClick(link.url)
                    }
                },
            )
        }
    // The same remembered state goes to the toolbar and to verticalScroll, so both see one
    // position across recompositions.
    val scrollState = rememberScrollState()
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colors.background,
    ) {
        // The system bar insets pad the toolbar and footer together, so neither sits under the
        // status or navigation bar.
        Column(
            modifier =
                Modifier
                    .systemBarsPadding(),
        ) {
            ScrollingToolbar(
                card = message.title,
                scrollState = scrollState,
                onClickBack = onBackClick,
            )
            // weight(1f) gives this column all the height the toolbar and footer leave, so the
            // footer stays pinned at the bottom. Because verticalScroll comes before padding, the
            // padding scrolls with the content.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                        .padding(MaterialTheme.spacing.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Nothing is drawn for a null imageUrl, and the title then moves up to the top.
                // The box is 4:3, so a 360 dp width gives 270 dp of height. The bottom padding
                // sits inside that box, and Fit scales the whole image down to fit it.
                message.imageUrl?.let {
                    AsyncImage(
                        model = it,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(4 / 3f)
                                .padding(bottom = MaterialTheme.spacing.contentPadding),
                        contentScale = ContentScale.Fit,
                    )
                }
                Text(
                    text = message.title,
                    color = colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    text = body,
                    modifier =
                        Modifier
                            .padding(top = MaterialTheme.spacing.xxsmallPadding),
                    color = colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // The footer sits outside the scrolling column, so its buttons stay visible however
            // long the body is.
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = MaterialTheme.spacing.contentPadding,
                            end = MaterialTheme.spacing.contentPadding,
                            bottom = MaterialTheme.spacing.contentPadding,
                        ),
            ) {
                // The primary button depends only on linkUrl being present. A missing buttonText
                // falls back to the localised default label. onLinkClick takes no URL, so the
                // caller has to read it from the message itself.
                if (message.linkUrl != null) {
                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = message.buttonText ?: stringResource(R.string.inbox_open_link),
                        onClick = onLinkClick,
                    )
                }
                // The secondary text button is shown whenever its text is set, even with no
                // primary button above it. In that case it still keeps its top padding.
                message.secondaryButtonText?.let { secondaryButton ->
                    AppButton(
                        modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.spacing.messageSecondaryButtonPadding),
                        text = secondaryButton,
                        buttonStyle = ButtonStyle.TEXT,
                        onClick = onSecondaryButtonClick,
                    )
                }
            }
        }
    }
}
