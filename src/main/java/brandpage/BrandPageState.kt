/*
 * The states of a brand page: loading, empty, or a loaded ProductBrandPage; being sealed, `when`
 * can cover them exhaustively.
 */
package brandpage

import app.dogo.com.dogo_android.repository.domain.ProductBrandPage

sealed interface BrandPageState {

    object BrandPageLoading : BrandPageState
    object BrandPageEmpty : BrandPageState
    data class BrandPageResult(val brandPage: ProductBrandPage) : BrandPageState {
        /**
         * Labels the output "Result".
         */
        override fun toString(): String {
            return "Result(brandPage=$brandPage)"
        }
    }
}
