/*
 * Groups what the progress tab shows for one dog: profile, recent tricks, articles, favorites, a
 * helpline flag and the card order.
 */
package app.dogo.com.dogo_android.progress

import app.dogo.com.dogo_android.progress.myfavorites.MyFavoritesSection
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.LibrarySection
import app.dogo.com.dogo_android.repository.domain.MyTricksSection

data class ProgressDashboard(
    val currentDogProfile: DogProfile,
    var myTricksSection: MyTricksSection,
    val myArticlesSection: LibrarySection.ArticleSection,
    val myFavoritesSection: MyFavoritesSection,
    val shouldShowUnlockHelpline: Boolean,
    val cardsOrder: List<CardType>
) {
    /**
     * True when there is at least one trick or article; favorites and the helpline flag do not
     * count.
     */
    fun hasContent() = myTricksSection.trickList.isNotEmpty() || myArticlesSection.articles.isNotEmpty()

    enum class CardType(val cardType: String) {
        FAVORITE("favorite"),
        EXERCISES("exercises"),
        ARTICLES("articles");

        companion object {
            /**
             * Matches case-insensitively, so "Favorite" gives FAVORITE; an unknown string gives
             * null.
             */
            fun findByCardType(cardType: String) =
                values().firstOrNull { it.cardType.equals(cardType, ignoreCase = true) }
        }
    }
}
