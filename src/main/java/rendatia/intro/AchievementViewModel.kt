/*
 * Supplies a fixed state for the recycler binding: one AchievementItem per Milestone value, in
 * declaration order, each built with an empty string and true.
 */
package rendatia.intro

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem
import app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaItem
import recycler.RecyclerAdapter

class AchievementViewModel : ViewModel(), RecyclerAdapter {

    override val state = RendatiaGalvaRiaItem(31, AchievementItem.Milestone.values()
        .map { el -> AchievementItem("", el, true) })

    companion object
}
