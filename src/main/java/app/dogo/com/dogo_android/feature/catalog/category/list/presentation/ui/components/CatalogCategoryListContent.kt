/*
 * Renders a scrollable two-column grid of product catalog categories, with a full-width header on
 * top and each category as a tappable card showing an image and a title.
 * CatalogCategoryListContent builds the grid and hands each category to CategoryItem, whose click
 * travels back up through onCategoryClicked. The scroll position lives in the caller-owned
 * gridState, so the caller can keep or restore it across recompositions.
 */
package app.dogo.com.dogo_android.feature.catalog.category.list.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.Spacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import g4.CategoryHeader
import app.dogo.resources.ResourceIds2
import sizes.dimensions

/**
 * Only the top and bottom of the incoming padding are used. The horizontal insets come solely from
 * the theme's content padding.
 */
@Composable
fun CatalogCategoryListContent(
    categories: List<ProductCatalogCategory>,
    gridState: LazyGridState,
    padding: PaddingValues,
    onCategoryClicked: (ProductCatalogCategory) -> Unit
) {
    // The vertical insets add the theme padding to the caller's padding. For example, with 16dp
    // theme padding and a 56dp top inset from padding, the first row starts 72dp down.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth(),
        state = gridState,
        contentPadding = PaddingValues(
            top = MaterialTheme.dimensions.contentPadding + padding.calculateTopPadding(),
            bottom = MaterialTheme.dimensions.contentPadding + padding.calculateBottomPadding(),
            start = MaterialTheme.dimensions.contentPadding,
            end = MaterialTheme.dimensions.contentPadding
        ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
    ) {
        // Header spans both grid columns
        item(span = { GridItemSpan(2) }) {
            CategoryHeader(
                title = stringResource(ResourceIds2.categoryListHeaderTitle),
                subtitle = stringResource(ResourceIds2.categoryListHeaderSubtitle)
            )
        }
        // Items are keyed by id so Compose keeps each card's state and the scroll anchor when the
        // list changes. Ids must be unique within categories, because duplicate keys make the lazy
        // grid throw. An empty list leaves only the header.
        items(categories, key = { item -> item.id }) { category ->
            CategoryItem(
                category = category,
                onClick = { onCategoryClicked(it) }
            )
        }
    }
}

/**
 * The card passes its own category to onClick, so the callback always receives the category this
 * card displays.
 */
@Composable
fun CategoryItem(
    category: ProductCatalogCategory,
    onClick: (category: ProductCatalogCategory) -> Unit
) {
    // The fixed 180dp height gives every card in a row the same size, whatever the length of its
    // title.
    Card(
        onClick = { onClick(category) },
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.white,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        ),
        border = BorderStroke(
            width = 1.dp,
            color = AppColors.mistBlue
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimensions.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Crop scales the image to fill the 100dp-high box and trims the overflow, so pictures
            // of different aspect ratios look uniform. The title doubles as the image's
            // accessibility description.
            SimpleAsyncImageLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .clip(RoundedCornerShape(MaterialTheme.dimensions.spacing)),
                imageUrl = category.imageUrl,
                contentDescription = category.title,
                contentScale = ContentScale.Crop,
            )
            Spacer(height = MaterialTheme.dimensions.spacing)
            // The title uses the theme's headlineSmall style with a heavier font weight.
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = category.title,
                color = AppColors.midBlue,
                style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight(),
            )
        }
    }
}
