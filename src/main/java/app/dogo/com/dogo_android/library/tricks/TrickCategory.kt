/*
 * Maps a stored category id string to one of three library categories, each carrying its display
 * string resource, with lookup falling back to the trick category.
 */
package app.dogo.com.dogo_android.library.tricks

import androidx.annotation.StringRes
import app.dogo.resources.ResourceIds2

enum class TrickCategory(val id: String, @StringRes val stringRes: Int) {
    TRICK_CATEGORY_ID("id_tricks", ResourceIds2.trick_category),
    GAME_CATEGORY_ID("id_games", ResourceIds2.game_category),
    SKILL_CATEGORY_ID("id_skills", ResourceIds2.skill_category);

    companion object {
        fun findByCategoryId(categoryId: String?): TrickCategory {
            values().forEach { category ->
                if (category.id == categoryId) {
                    return category
                }
            }
            // A null or unmatched id, such as "id_unknown", ends up here.
            return TRICK_CATEGORY_ID
        }
    }
}
