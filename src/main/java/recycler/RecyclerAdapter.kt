package recycler

import app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaItem

/**
 * The variable of the recycler-list layout's binding (RecyclerBinding.setAdapter): what feeds the list.
 */
interface RecyclerAdapter {
    /** The streak and its achievements that the binding lists. */
    val state: RendatiaGalvaRiaItem
}
