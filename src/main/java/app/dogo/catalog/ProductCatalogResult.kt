/*
 * Three possible states of a product catalog result: idle, error, or a category paired with its
 * list of brand pages.
 */
package app.dogo.catalog

import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory

sealed interface ProductCatalogResult {
    object Idle : ProductCatalogResult
    object Error: ProductCatalogResult
    data class Result(
        val category: ProductCatalogCategory,
        val brands: List<ProductBrandPage>,
    ) : ProductCatalogResult
}
