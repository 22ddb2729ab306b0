/*
 * Builds a brand page screen in Compose from one ProductBrandPage and four callbacks. A scaffold's
 * top bar shows the page title. Under it, a scrolling column shows the brand image, the page's
 * HTML text and a trailing spacer. A call-to-action section is laid over the bottom of the same
 * box. The section reports its measured height into shared state, which sizes the spacer, so the
 * last part of the text can scroll clear of the button. One ScrollState is passed to the top bar,
 * the column and the bottom surface.
 */
package catalog.brand.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoWebViewWrapper
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.toolbars.bottomBarSurface
import app.dogo.com.dogo_android.compose.toolbars.centeredDogoTopBar
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.resources.R
import app.ui.sizes.dimensions

@Composable
fun TelsaLinPageContent(
    brandPage: ProductBrandPage,
    onBackClicked: () -> Unit,
    onCTAClicked: (String) -> Unit,
    onHtmlUrlClicked: (String) -> Unit,
) {
    // One scroll state is shared so both bars receive the same position that the column scrolls.
    val scrollState = androidx.compose.foundation.rememberScrollState()
    // Holds the CTA section's measured height in pixels. It starts at 0, so the first frame has no
    // bottom gap; the value written after layout recomposes the spacer that reads it.
    var imageHeightPx by remember { mutableIntStateOf(0) }
    // The scaffold's padding goes to the Box, so both the column and the overlaid CTA sit below
    // the top bar.
    Scaffold(
        topBar = {
            centeredDogoTopBar(
                title = brandPage.title,
                scrollState = scrollState,
                onBackClick = onBackClicked,
            )
        },
    ) { paddingValues ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
        ) {
            // Horizontal edge padding is applied after verticalScroll, so it pads the scrolled
            // content rather than the viewport.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .padding(horizontal = MaterialTheme.dimensions.edgePadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.contentTopSpacing))
                // The image is a fixed 140dp square, clipped with the corner radius taken from
                // itemSpacing.
                SimpleAsyncImageLoader(
                    imageUrl = brandPage.imageUrl,
                    contentDescription = brandPage.title,
                    modifier =
                        Modifier
                            .size(140.dp)
                            .clip(RoundedCornerShape(MaterialTheme.dimensions.itemSpacing)),
                )
                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.imageBottomSpacing))
                // Link taps inside the HTML go to onHtmlUrlClicked; a finished load is ignored.
                DogoWebViewWrapper(
                    url = brandPage.textHtml,
                    onLoadFinish = {},
                    onLinkClick = onHtmlUrlClicked,
                )
                // Leaves room so the end of the content can scroll above the overlaid CTA section
                Spacer(modifier = Modifier.height((imageHeightPx / LocalDensity.current.density).dp))
            }
            // Placed after the Column in the Box, so it is drawn on top of the scrolling content.
            BottomCTASection(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .onGloballyPositioned {
                            // Stores raw pixels. The spacer converts them, so 168px at density 2.0
                            // becomes an 84dp gap.
                            imageHeightPx = it.size.height
                        },
                text = stringResource(R.string.catalog_brand_page_cta, brandPage.title),
                onClick = {
                    onCTAClicked.invoke(brandPage.websiteUrl)
                },
                scrollState = scrollState,
            )
        }
    }
}

/**
 * Wraps a full-width button in bottomBarSurface, passing along the page's scroll state.
 */
@Composable
private fun BottomCTASection(
    modifier: Modifier,
    text: String,
    scrollState: ScrollState,
    onClick: () -> Unit,
) {
    bottomBarSurface(
        scrollState = scrollState,
        modifier = modifier,
    ) {
        // The white background hides the text scrolled beneath it, and navigationBarsPadding lifts
        // the button above the system navigation bar.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.white)
                    .padding(horizontal = MaterialTheme.dimensions.edgePadding)
                    .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
        ) {
            // spacedBy adds itemSpacing between children, so the button sits ctaTopSpacing plus
            // itemSpacing below the top edge.
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.ctaTopSpacing))
            dogoButton(
                text = text,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
            )
            // The trailing gap is edgePadding plus one itemSpacing from the arrangement.
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.edgePadding))
        }
    }
}
