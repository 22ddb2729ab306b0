/*
 * Shows achievement items in a RecyclerView, one data-bound AchievementBinding row per item. Each
 * assignment to rendatiaStreakAchievements goes through AchievementListProperty. After the new
 * list is stored, it hands the old and new lists to autoNotify together with
 * AchievementIdComparator. Callers therefore only replace the list and never notify the adapter
 * themselves.
 */
package rendatia.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.AutoNotifyAdapter
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.dogo.databinding.AchievementBinding

class AchievementAdapter : RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder>(),
    AutoNotifyAdapter {

    /**
     * The list starts empty, so getItemCount returns 0 until a list is assigned. To update the
     * rows, assign a new list, because only assignment reaches afterChange.
     */
    var rendatiaStreakAchievements: List<AchievementItem> by AchievementListProperty(emptyList())

    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) {
        holder.binding.setAchievement(rendatiaStreakAchievements[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = AchievementViewHolder(
        AchievementBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun getItemCount(): Int {
        return rendatiaStreakAchievements.size
    }

    inner class AchievementViewHolder(
        val binding: AchievementBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    inner class AchievementListProperty(initialValue: List<AchievementItem>) : ObservableProperty<List<AchievementItem>>(
        initialValue
    ) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<AchievementItem>,
            newValue: List<AchievementItem>,
        ) {
            // This is an inner class so it can reach the adapter through this@AchievementAdapter.
            // By the time afterChange runs, the property already holds newValue.
            this@AchievementAdapter.autoNotify(oldValue, newValue, AchievementIdComparator)
        }
    }

    /**
     * Two items count as the same entry when their milestone matches, whatever their other fields
     * hold. Two items with the same milestone in one list would be taken for the same entry.
     */
    object AchievementIdComparator : (AchievementItem, AchievementItem) -> Boolean {
        override fun invoke(
            o: AchievementItem,
            n: AchievementItem,
        ): Boolean {
            return o.milestone == n.milestone
        }
    }
}
