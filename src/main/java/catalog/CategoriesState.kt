/*
 * Models loading product catalog categories as one of three states: loading, failure, or a result
 * that carries the list. A result compares and hashes by its list's contents, so two results
 * holding equal lists count as equal.
 */
package catalog

import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory

public sealed interface CategoriesState {
    public object Loading : CategoriesState

    public object Failure : CategoriesState

    public class Result(public val categories: List<ProductCatalogCategory>) : CategoriesState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false
            if (categories != other.categories) return false

            return true
        }

        override fun hashCode(): Int {
            return categories.hashCode()
        }

        override fun toString(): String {
            return "Result(categories=$categories)"
        }
    }
}
