/*
 * Renders a library section of product catalog categories into a ComposeView and routes taps to a
 * LibraryNavigator. showCatalogSection is the entry point: it sets the view's content to a themed
 * column holding a divider, a title row and one card per category. TitleSection and CategoryItem
 * hold no state; they only report clicks through lambdas, which showCatalogSection turns into
 * navigator calls, so all navigation goes through the callback passed in.
 */
package g4

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.LinkButton
import app.dogo.com.dogo_android.compose.R
import app.dogo.com.dogo_android.compose.RemoteImage
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.library.LibraryNavigator
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.ui.sizes.dimens

/**
 * Builds one tappable card for a category, with an image on the left, the title in the middle and
 * an arrow on the right.
 */
@Composable
private fun CategoryItem(
    modifier: Modifier = Modifier,
    category: ProductCatalogCategory,
    onCategorySelected: (ProductCatalogCategory) -> Unit
) {
    // The whole card is the click target, and a tap hands this item's own category back to the
    // caller.
    Card(colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(1.dp, AppColors.outline),
        onClick = { onCategorySelected.invoke(category) },
        modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimens.spacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image has a fixed 91 by 70 dp size with rounded corners and uses the category
            // title as its content description.
            RemoteImage(
                Modifier
                    .width(91.dp)
                    .height(70.dp)
                    .clip(RoundedCornerShape(MaterialTheme.dimens.cornerRadius)),
                category.imageUrl,
                category.title
            )

            // weight(1f) gives the title all the width the fixed-size image and icon leave free,
            // so a long title wraps instead of pushing the arrow off the row.
            Text(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimens.textPadding)
                    .weight(1f),
                text = category.title,
                style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
                color = AppColors.midBlue
            )

            // The arrow is decorative, so it has no content description.
            Icon(
                modifier = Modifier.size(MaterialTheme.dimens.edgePadding),
                painter = painterResource(R.drawable.arrow),
                contentDescription = null,
                tint = AppColors.forestGreen
            )
        }
    }
}

/**
 * Header row with the section title at the start and a link button at the end.
 */
@Composable
private fun TitleSection(onCategorySelected: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically)
    {

        Text(
            text = stringResource(R.string.library_categories_title),
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
            color = AppColors.midBlue
        )

        LinkButton(
            text = stringResource(R.string.library_categories_action),
            onClick = onCategorySelected
        )

    }
}

/**
 * Calling this again replaces the view's content through setContent, so the screen shows the list
 * from the latest call.
 */
fun ComposeView.showCatalogSection(
    categories: List<ProductCatalogCategory>,
    callback: LibraryNavigator
) {
    setContent {
        // Wrapping in MaterialTheme with the app typography makes the bodyLarge styles below
        // resolve to the app's text styles.
        MaterialTheme(
            typography = AppTextStyles.typography,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.dimens.edgePadding),
            ) {
                HorizontalDivider(color = AppColors.outline)

                Spacer(modifier = Modifier.height(MaterialTheme.dimens.edgePadding))

                // The title's link button calls openFavorites on the navigator; it does not open a
                // category.
                TitleSection(
                    modifier = Modifier.fillMaxWidth(),
                    onCategorySelected = {
                        callback.openFavorites()
                    })

                // spacedBy puts a gap between cards but not before the first card or after the
                // last one.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.dimens.cornerRadius),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacing)
                ) {
                    // Emits one CategoryItem per entry in list order. An empty list leaves only
                    // the divider, spacer and title. The inner lambda's category is the clicked
                    // card's own value, and it is passed to openProductCategory.
                    categories.map { category ->
                        CategoryItem(
                            category = category,
                            onCategorySelected = { category ->
                                callback.openProductCategory(category)
                            })
                    }
                }
            }
        }
    }
}
