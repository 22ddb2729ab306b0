/*
 * Shows library search results as a RecyclerView list with four kinds of row: trick sections,
 * article headers, article items and a Compose-based courses section. Assigning `items` runs
 * ItemsObserver, which passes the old list, the new list and an id comparator to autoNotify.
 * getItemViewType turns each item subclass into a ViewType ordinal, and onCreateViewHolder turns
 * that ordinal back into the matching inflated binding or a new ComposeView. onBindViewHolder
 * gives each holder its item's data and the shared LibraryNavigation callbacks, then flushes data
 * binding.
 */
package app.dogo.com.dogo_android.library.search

import adapters.AutoNotifyAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.library.LibraryNavigation
import app.dogo.databinding.CellLibrarySearchArticleItemBinding
import app.dogo.databinding.LibrarySectionBinding
import app.dogo.databinding.TrickSectionBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import Y4.showCoursesSection

class LibrarySearchAdapter(private val callbacks: LibraryNavigation) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AutoNotifyAdapter {

    /**
     * Each entry's ordinal is the int view type, and onCreateViewHolder indexes values() with it,
     * so both sides stay in step only through this enum's order.
     */
    private enum class ViewType {
        TrickSection, ArticleHeader, ArticleItem, CoursesSection
    }

    // Two search items count as the same entry when their ids match.
    private object ItemComparator :
        (LibrarySearchItem, LibrarySearchItem) -> Boolean {

        override fun invoke(o: LibrarySearchItem, n: LibrarySearchItem): Boolean {
            return o.id == n.id
        }
    }

    /**
     * Delegate behind `items`; afterChange runs after each assignment, so every new list is
     * compared against the one it replaces.
     */
    private class ItemsObserver(
        initialValue: List<LibrarySearchItem>,
        private val adapter: LibrarySearchAdapter
    ) : ObservableProperty<List<LibrarySearchItem>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<LibrarySearchItem>,
            newValue: List<LibrarySearchItem>
        ) {
            with(adapter) { autoNotify(oldValue, newValue, ItemComparator) }
        }
    }

    /**
     * Common base so onBindViewHolder can flush pending bindings for every data-binding holder
     * with one check; CoursesSectionViewHolder does not extend it.
     */
    open class BindingViewHolder(val bind: ViewDataBinding) :
        RecyclerView.ViewHolder(bind.root)

    inner class TrickSectionViewHolder(val binding: TrickSectionBinding) : BindingViewHolder(binding)
    inner class ArticleHeaderViewHolder(val binding: LibrarySectionBinding) : BindingViewHolder(binding)
    /**
     * Inner so its click listener can read the adapter's current items and callbacks.
     */
    inner class ArticleItemViewHolder(val binding: CellLibrarySearchArticleItemBinding) : BindingViewHolder(binding) {

        init {
            binding.content.root.setOnClickListener {
                val position = bindingAdapterPosition
                // The position is NO_POSITION while the holder is detached from the adapter, and a
                // tap then does nothing.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // This cast holds because only ArticleItem rows get this holder type.
                val item = items[position] as LibrarySearchItem.ArticleItem
                callbacks.openArticle(item.article)
            }
        }
    }

    class CoursesSectionViewHolder(val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView)

    /**
     * Starts empty. Only assignment triggers afterChange, so replace the list instead of changing
     * it in place.
     */
    var items by ItemsObserver(emptyList(), this)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, the list [TrickSection, ArticleHeader, ArticleItem] gives view types 0, 1
        // and 2.
        return when (items[position]) {
            is LibrarySearchItem.TrickSection -> ViewType.TrickSection
            is LibrarySearchItem.ArticleHeader -> ViewType.ArticleHeader
            is LibrarySearchItem.ArticleItem -> ViewType.ArticleItem
            is LibrarySearchItem.CoursesSection -> ViewType.CoursesSection
        }.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is TrickSectionViewHolder) {
            // Search results hide the section's action button, and the article header below does
            // the same.
            holder.binding.actionButton.visibility = View.GONE
            holder.binding.setTrickSection((item as LibrarySearchItem.TrickSection).trickSection)
            holder.binding.setViewModel(callbacks)
        } else if (holder is ArticleHeaderViewHolder) {
            holder.binding.actionButton.visibility = View.GONE
            holder.binding.setCategories((item as LibrarySearchItem.ArticleHeader).articleSection.categories)
            holder.binding.setLibraryHandler(callbacks)
        } else if (holder is ArticleItemViewHolder) {
            holder.binding.setArticle((item as LibrarySearchItem.ArticleItem).article)
        } else if (holder is CoursesSectionViewHolder) {
            holder.composeView.showCoursesSection((item as LibrarySearchItem.CoursesSection).courses, callbacks)
        }

        // The courses holder is skipped because it has no data binding to flush.
        if (holder is BindingViewHolder) {
            holder.bind.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // values()[viewType] throws for any int outside 0..3.
        return when (ViewType.values()[viewType]) {
            ViewType.TrickSection -> TrickSectionViewHolder(TrickSectionBinding.inflate(inflater, parent, false))
            ViewType.ArticleHeader -> ArticleHeaderViewHolder(LibrarySectionBinding.inflate(inflater, parent, false))
            ViewType.ArticleItem -> ArticleItemViewHolder(CellLibrarySearchArticleItemBinding.inflate(inflater, parent, false))
            ViewType.CoursesSection -> CoursesSectionViewHolder(ComposeView(parent.context))
        }
    }
}
