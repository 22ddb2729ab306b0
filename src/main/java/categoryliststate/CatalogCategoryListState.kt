package categoryliststate

import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory

/** State of the catalog category list: loading, the loaded categories, or failed. */
sealed interface CatalogCategoryListState {
    object Loading : CatalogCategoryListState

    object Error : CatalogCategoryListState

    data class Loaded(val categories: List<ProductCatalogCategory>) : CatalogCategoryListState
}
