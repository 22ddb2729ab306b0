/*
 * Orders catalog categories by ascending sortOrder, using compareValues.
 */
package app.dogo.com.dogo_android.repository.local

import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory

class CategorySortOrderComparator : Comparator<ProductCatalogCategory> {
    override fun compare(
        first: ProductCatalogCategory,
        second: ProductCatalogCategory
    ): Int {
        // Equal sortOrder values give 0, so a stable sort keeps their input order.
        return compareValues(
            first.sortOrder,
            second.sortOrder
        )
    }
}
