package app.dogo.com.dogo_android.temp

object Promotions {
    /** Promotions the backend redeems by id (POST /users/me/promotion). */
    enum class PromotionOffer(val id: String) {
        UKRAINIAN_FREE_YEAR_OFFER("ukrainian_free_year_offer"),
    }
}
