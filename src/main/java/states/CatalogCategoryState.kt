package states

import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory

/** State of the catalog category page: loading, the category with its brand pages, or failed. */
sealed interface CatalogCategoryState {
    object Loading : CatalogCategoryState

    object Error : CatalogCategoryState

    data class Success(
        val category: ProductCatalogCategory,
        val brandPages: List<ProductBrandPage>,
    ) : CatalogCategoryState
}
