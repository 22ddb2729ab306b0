/*
 * Loads all product catalog categories by handing the call straight to the repository, with no
 * filtering or caching added.
 */
package app.catalog

import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.repository.local.CatalogRepository

class CatalogCategoryLoader(
    private val catalogRepository: CatalogRepository,
) {
    suspend fun loadCategories(): List<ProductCatalogCategory> = catalogRepository.getAllCategories()
}
