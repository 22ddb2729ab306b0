package app.dogo.com.dogo_android.repository.local

import app.dogo.android.persistencedb.room.dao.ProductDao
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.com.dogo_android.util.OwnedCache
import app.dogo.com.dogo_android.util.extensionfunction.getUserLanguage
import app.dogo.com.dogo_android.util.extensionfunction.toProductBrandPage
import app.dogo.com.dogo_android.util.extensionfunction.toProductCatalogCategory

class CatalogRepository(
    private val catalogDao: ProductDao,
    private val preferenceService: PreferenceService,
    private val userAndDogCache: UserLocalCacheService
) {
    /**
     * Only one list is stored at a time, and it is tied to the language that owns it.
     */
    private val categoryCache = OwnedCache<List<ProductCatalogCategory>>()

    /**
     * Retrieves a list of available [ProductCatalogCategory].
     *
     * The function fetches all categories and then filters them to include only those that contain at least one [ProductBrandPage].
     * The result is cached per user language.
     *
     * @return A list of [ProductCatalogCategory] objects.
     */
    suspend fun getAllCategories(): List<ProductCatalogCategory> {

        val userLang = getUserLanguage(
            preferenceService
        )

        // The stored list is reused only when it was built for the same language. A language
        // change reloads it.
        categoryCache.getOwned(userLang)?.let { return it }

        // Categories are sorted by sortOrder before filtering. A category is dropped when it has
        // no brand page for this user's country and language. Each category costs one brand-page
        // lookup.
        val filteredCategories =
            catalogDao.findProductCategories(userLang).map {
                it.toProductCatalogCategory()
            }.sortedWith(CategorySortOrderComparator()).filter { category ->
                getCategoryBrandPages(category.id).isNotEmpty()
            }

        categoryCache.setOwned(userLang, filteredCategories)

        return filteredCategories

    }

    /**
     * Retrieves a list of [ProductBrandPage] associated with a specific category.
     *
     * This function finds a category by its id and then maps its associated product brand page IDs to
     * actual [ProductBrandPage] objects, filtered by user country and user language.
     *
     * @param id The unique ID of the category.
     * @return A list of [ProductBrandPage] objects.
     * @throws IllegalArgumentException if the category with the given ID is not found.
     */
    suspend fun getCategoryBrandPages(id: String): List<ProductBrandPage> {
        val userLang = getUserLanguage(
            preferenceService
        )

        // This throws instead of returning an empty list. The ids passed in by getAllCategories
        // come from the same table and language.
        val category = catalogDao.findProductCategory(
            id,
            userLang
        ) ?: throw IllegalArgumentException("Category with id $id not found")

        val userCountry =
            userAndDogCache.getUser().countryCode

        // Null ids and ids with no page in this language are skipped, not treated as errors.
        return category.brandPageIds.filterNotNull().mapNotNull {
            catalogDao.findProductBrandPage(
                it,
                userLang
            )
        }.filter { brand ->
            brand.supportedCountries.isEmpty() || brand.supportedCountries.any { supportedCountry ->
                supportedCountry.equals(
                    userCountry,
                    true
                )
            }
        }.map { it.toProductBrandPage() }
    }
}
