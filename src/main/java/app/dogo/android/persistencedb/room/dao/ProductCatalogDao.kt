/*
 * Room DAO for the product catalog, which has two tables: categories and brand pages. Each row is
 * scoped by locale and read by locale or by id plus locale. The count queries let callers see
 * whether either table holds any rows.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.dogo.android.persistencedb.room.entity.ProductBrandPageEntity
import app.dogo.android.persistencedb.room.entity.ProductCategoryEntity

@Dao
interface ProductCatalogDao {

    @Query("SELECT COUNT(*) FROM product_categories")
    suspend fun countCategories(): Long

    @Query("SELECT COUNT(*) FROM product_brand_pages")
    suspend fun countBrandPages(): Long

    /**
     * Categories come back in ascending sortOrder, so callers get them already in display order.
     */
    @Query("SELECT * FROM product_categories WHERE locale = :locale ORDER BY sortOrder")
    suspend fun getCategories(locale: String): List<ProductCategoryEntity>

    /**
     * Returns null when no category has this id in the given locale.
     */
    @Query("SELECT * FROM product_categories WHERE id = :categoryId AND locale = :locale")
    suspend fun getCategory(categoryId: String, locale: String): ProductCategoryEntity?

    @Query("SELECT * FROM product_brand_pages WHERE id = :brandPageId AND locale = :locale")
    suspend fun getBrandPage(brandPageId: String, locale: String): ProductBrandPageEntity?

    @Insert
    suspend fun insertCategories(vararg entity: ProductCategoryEntity)

    @Insert
    suspend fun insertBrandPages(vararg entity: ProductBrandPageEntity)
}
