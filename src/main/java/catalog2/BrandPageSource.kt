/*
 * Fetches a category's brand pages by passing its id unchanged to the catalog repository and
 * returning the list as is.
 */
package catalog2

import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.repository.local.CatalogRepository

// Thin adapter around CatalogRepository.getCategoryBrandPages.
class BrandPageSource(private val repository: CatalogRepository) {

    suspend fun loadBrandPages(categoryId: String): List<ProductBrandPage> =
        repository.getCategoryBrandPages(categoryId)
}
