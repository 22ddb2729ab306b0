/*
 * Renders a scrollable category page: a header with the category's title and description, followed
 * by one card per brand page. CatalogCategoryContent builds the LazyColumn and hands each
 * ProductBrandPage to the private BrandItem, which draws an image, two lines of text and a
 * trailing icon inside a clickable Card. A click travels back up as the clicked ProductBrandPage
 * through onBrandPageClicked. The LazyListState is passed in by the caller, so the scroll position
 * persists for as long as the caller keeps the same state object.
 */
package app.dogo.com.dogo_android.feature.catalog.category.page.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ComposeUtils
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory

import app.dogo.resources.DrawableRes
import sizes.dimensions

import g4.CategoryHeader

import app.dogo.resources.PainterLoader

import shapes.ShapeFactory

/**
 * Keeps no state of its own: the caller supplies the category, the brand list, the outer insets
 * and the list state. An empty brands list shows only the header.
 */
@Composable
fun CatalogCategoryContent(
    category: ProductCatalogCategory,
    brands: List<ProductBrandPage>,
    paddingValues: PaddingValues,
    listState: LazyListState,
    onBrandPageClicked: (ProductBrandPage) -> Unit
) {
    // Top and bottom padding add the outer insets to the shared horizontal padding. For example,
    // with 16.dp padding and a 56.dp top inset, the first item starts 72.dp down. Start and end
    // use only the horizontal padding.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(
            top = MaterialTheme.dimensions.horizontalPadding + paddingValues.calculateTopPadding(),
            bottom = MaterialTheme.dimensions.horizontalPadding + paddingValues.calculateBottomPadding(),
            start = MaterialTheme.dimensions.horizontalPadding,
            end = MaterialTheme.dimensions.horizontalPadding
        ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            CategoryHeader(
                title = category.title,
                description = category.description
            )
        }
        // Rows are keyed by page.id so that each row keeps its identity and scroll anchor when the
        // list changes. LazyColumn requires these keys to be unique, so two pages sharing an id
        // would fail. A null contentType puts all brand rows in one reuse pool.
        items(
            items = brands,
            key = { page -> page.id },
            contentType = { null }
        ) { page ->
            BrandItem(
                page = page,
                onClick = { onBrandPageClicked(it) }
            )
        }
    }
}

@Composable
private fun BrandItem(
    modifier: Modifier = Modifier,
    page: ProductBrandPage,
    onClick: (ProductBrandPage) -> Unit
){
    // The whole card is the click target, and it passes its own page to onClick.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.white
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp),
        border = BorderStroke(1.dp, AppColors.mistBlue),
        onClick = { onClick(page) }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.cardPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail is a fixed 100 by 100 dp square. Crop fills the square without
            // distortion by trimming the overflow, and the clip rounds the corners by the spacing
            // dimension.
            ComposeUtils.SimpleAsyncImageLoader(
                modifier = Modifier
                    .width(100.dp)
                    .height(100.dp)
                    .clip(ShapeFactory.rounded(
                        cornerSize = MaterialTheme.dimensions.spacing
                    )),
                url = page.imageUrl,
                contentDescription = page.title,
                contentScale = ContentScale.Crop
            )

            // weight(1f) gives the text column all the width left after the image and icon, so a
            // long title wraps instead of pushing the icon off the card.
            Column(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.startPadding)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = page.title,
                    style = MaterialTheme.typography.titleMedium.withHeavierFontWeight().withHeavierFontWeight(),
                    color = AppColors.midBlue
                )
                Spacer(Modifier.height(MaterialTheme.dimensions.spacerHeight))
                Text(
                    text = page.description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.midBlue
                )
            }

            // The trailing icon is decorative and has no contentDescription, because the image and
            // title already describe the card. It reuses horizontalPadding as its size.
            Icon(
                modifier = Modifier.size(MaterialTheme.dimensions.horizontalPadding),
                painter = PainterLoader.get(DrawableRes.trailingIcon),
                contentDescription = null,
                tint = AppColors.forestGreen
            )
        }
    }
}
