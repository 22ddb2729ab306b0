/*
 * Room data access for cached product categories and brand pages: suspend inserts store rows,
 * lookups filter by locale, and counts report table sizes across all locales.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.dogo.android.persistencedb.room.entity.ProductBrandPageEntity
import app.dogo.android.persistencedb.room.entity.ProductCategoryEntity

@Dao
interface ProductDao {

    /**
     * Uses Room's default abort strategy, so a row whose primary key already exists makes the
     * whole call fail.
     */
    @Insert
    suspend fun insertProductCategories(vararg entity: ProductCategoryEntity)

    /**
     * Returns an empty list when the locale has no rows.
     */
    @Query("SELECT * FROM product_category_table WHERE locale = :locale")
    suspend fun findProductCategories(locale: String): List<ProductCategoryEntity>

    /**
     * Returns null when no row matches both the id and the locale.
     */
    @Query("SELECT * FROM product_category_table WHERE categoryId = :categoryId AND locale = :locale LIMIT 1")
    suspend fun findProductCategory(categoryId: String, locale: String) : ProductCategoryEntity?

    @Query("SELECT count() from product_category_table")
    suspend fun countProductCategories(): Long

    @Insert
    suspend fun insertProductBrandPages(vararg entity: ProductBrandPageEntity)

    /**
     * Returns null when no brand page matches both the id and the locale.
     */
    @Query("SELECT * FROM product_brand_page_table WHERE brandPageId = :brandPageId AND locale = :locale LIMIT 1")
    suspend fun findProductBrandPage(brandPageId: String, locale: String) : ProductBrandPageEntity?

    @Query("SELECT count() from product_brand_page_table")
    suspend fun countProductBrandPages(): Long
}
