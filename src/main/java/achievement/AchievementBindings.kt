/*
 * Three @JvmStatic functions that Java and data-binding code can call as plain static methods.
 * Each accepts a nullable input and returns early or falls back to an empty list when it is
 * missing.
 */
package achievement

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem.Milestone
import com.bumptech.glide.Glide
import rendatia.intro.AchievementAdapter

/**
 * Binding adapters for the streak achievements: a cell's image and milestone label, and the list.
 */
object AchievementBindings {

    /** A locked achievement shows the bundled locked image, an unlocked one its remote image. */
    @JvmStatic
    fun bindIcon(view: ImageView, item: AchievementItem?) {
        // With a null item the view is left as it was, keeping any image it already showed.
        if (item == null) return
        if (item.isLocked) {
            view.setImageResource(R.drawable.rendatia_achievement_locked)
        } else {
            Glide.with(view).load(item.imageUrl).into(view)
        }
    }

    @JvmStatic
    fun bindTitle(view: TextView, item: AchievementItem?) {
        // A null item or milestone returns before setText. The `when` has no else branch, so
        // adding a Milestone value without mapping it here fails to compile.
        val textRes = when (item?.milestone ?: return) {
            Milestone.DAY_1 -> R.string.rendatia_achievement_day_1
            Milestone.DAY_3 -> R.string.rendatia_achievement_day_3
            Milestone.DAY_7 -> R.string.rendatia_achievement_day_7
            Milestone.DAY_14 -> R.string.rendatia_achievement_day_14
            Milestone.DAY_24 -> R.string.rendatia_achievement_day_24
            Milestone.DAY_31 -> R.string.rendatia_achievement_day_31
        }
        view.setText(textRes)
    }

    @JvmStatic
    fun setAchievements(view: RecyclerView, items: List<AchievementItem>?) {
        // An existing AchievementAdapter is reused; any other adapter or none is replaced by a new
        // one attached to the view.
        val adapter = view.adapter as? AchievementAdapter ?: AchievementAdapter().also { view.adapter = it }
        // A null list becomes an empty list, which clears the cells.
        adapter.rendatiaStreakAchievements = items.orEmpty()
    }
}
