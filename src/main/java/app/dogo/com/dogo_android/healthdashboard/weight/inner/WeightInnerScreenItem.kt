/*
 * Holds the data for the weight screen: articles, weight events, the weight unit and the order in
 * which cards appear.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import weight.WeightUnit
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.WeightEvent

data class WeightInnerScreenItem(
    val articles: List<Article>,
    val weights: List<WeightEvent>,
    val cardsOrder: List<CardType>,
    val weightUnits: WeightUnit,
) {
    enum class CardType(val cardType: String) {
        GRAPH("graph"),
        ARTICLES("articles");

        companion object {
            /**
             * Matches names without regard to case, so "Graph" gives GRAPH, and an unknown name
             * gives null instead of throwing.
             */
            fun fromCardType(cardType: String): CardType? {
                return entries.firstOrNull { it.cardType.equals(cardType, ignoreCase = true) }
            }
        }
    }
}
