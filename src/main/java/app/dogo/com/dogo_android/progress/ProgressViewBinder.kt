/*
 * Data-binding adapters that build and order the progress dashboard cards and fill its trick,
 * favorites and greeting views. bindProgressCards turns a completed dashboard into one binding per
 * card type through createCardViews, which reuses bindings already attached to the layout's
 * children. It then fills each binding with bindCard and re-adds the card roots only when the
 * layout is empty or their tag order differs. setFavoriteResults switches one RecyclerView between
 * an article list and a two-column trick grid.
 */
package app.dogo.com.dogo_android.progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.library.LibraryBindingAdapters
import app.dogo.com.dogo_android.library.articles.ArticleAdapter
import app.dogo.com.dogo_android.library.tricks.TrickListAdapter
import app.dogo.com.dogo_android.progress.myfavorites.FavoritesAdapter
import app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.util.extensionfunction.unmodifiable
import bindings.PlaybackBindings
import app.dogo.databinding.LibraryArticleBinding
import app.dogo.databinding.MyFavoritesBinding
import app.dogo.databinding.MyTricksBinding
import decoration.ItemEndSpacing
import java.util.Locale
import res.R
import resource.Resource
import app.tricks.TrickItem
import a6.ViewExtensions

object ProgressViewBinder {

    /**
     * View tag key read from each card root. bindProgressCards compares the list of these tags, in
     * child order, to decide whether to re-add the cards.
     */
    private val itemTagKey = ids.R.id.cardViewTagId

    /**
     * Fills one card binding from the dashboard according to its binding class. Afterwards, every
     * card except exercises and favorites gets default margins, including a binding of any other
     * class.
     */
    private fun bindCard(binding: ViewDataBinding,
                         progress: ProgressDashboard,
                         callback: ProgressHandler) {
        when (binding) {
            is MyTricksBinding -> {
                binding.setTricks(progress.myTricksSection)
                binding.setProgress(callback)
            }

            is LibraryArticleBinding -> {
                // With no articles only the footer is made visible. The other view is hidden, so a
                // reused card shows only one of them.
                if (progress.myArticlesSection.articles.isEmpty()) {
                    binding.footerView.root.visibility = View.VISIBLE
                    binding.contentView.root.visibility = View.GONE
                } else {
                    binding.contentView.root.visibility = View.VISIBLE
                    binding.footerView.root.visibility = View.GONE
                    binding.setArticle(progress.myArticlesSection)
                    binding.setLibraryItem(callback)
                }
            }

            is MyFavoritesBinding -> {
                binding.setFavoritesHandler(progress.myFavoritesSection)
                binding.setProgressHandler(callback)
                binding.setLoading(progress.myFavoritesSection.isLoading())
                // Example: no favorite tricks but two articles hides favoritesList, shows
                // progressList and keeps the card visible. The card root is hidden only when
                // tricks and articles are both empty.
                val isEmpty = progress.myFavoritesSection.tricks.isEmpty()
                binding.favoritesList.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                binding.progressList.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.root.isVisible = !(isEmpty && progress.myFavoritesSection.articles.isEmpty())
            }
        }

        val params = binding.root.layoutParams as LinearLayout.LayoutParams
        // Exercise and favorites cards keep their layout margins. Every other card gets the default
        // margins.
        if (binding !is MyTricksBinding && binding !is MyFavoritesBinding) {
            ViewExtensions.setDefaultMargins(params, binding.root.context)
        }
    }

    private fun createCardViews(
        parent: ViewGroup,
        orderList: List<ProgressDashboard.CardType>
    ) :Map<String,ViewDataBinding> {
        // This is a lazy sequence over the current children. A child without a binding maps to
        // null, fails every type check and is never reused.
        val currentCards = parent.children.map { DataBindingUtil.getBinding<ViewDataBinding>(it) }
        // Builds one binding per listed card type, keyed by the type's cardType string. An
        // existing child binding of the matching class is reused. Otherwise a new one is inflated
        // unattached, so bindProgressCards decides where it goes. A type listed twice leaves only
        // one map entry.
        return orderList.associate { cardsType ->
            val binding: ViewDataBinding =
                when (cardsType) {
                    ProgressDashboard.CardType.EXERCISES -> currentCards.firstOrNull {it is MyTricksBinding} ?: MyTricksBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    ProgressDashboard.CardType.ARTICLES -> currentCards.firstOrNull {it is LibraryArticleBinding} ?: LibraryArticleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    ProgressDashboard.CardType.FAVORITE -> currentCards.firstOrNull {it is MyFavoritesBinding} ?: MyFavoritesBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
            cardsType.cardType to binding
        }.unmodifiable()
    }

    @JvmStatic
    @BindingAdapter(
        "bindViewModel",
        "bindProgressHandler"
    )
    fun LinearLayout.bindProgressCards(
        result: Resource<ProgressDashboard>?,
        callback: ProgressHandler
    ) {
        // Only a completed result changes the layout. Any other state, or null, leaves the current
        // cards as they are.
        if (result is Resource.Completed) {
            val data: ProgressDashboard = result.data
            val bindings = createCardViews(this, data.cardsOrder)
            // Every card is bound before ordering, so reused cards are refreshed even when the
            // layout is not rebuilt.
            bindings.values.forEach {
                bindCard(it, data, callback)
            }
            
            // currentItems keeps null tags while incomeItems drops them, so an untagged child
            // makes the two lists differ. Example: children tagged [a, b] against an order that
            // yields [b, a] differ, so the cards are re-added as b, a.
            val currentItems = children.map { it.getTag(itemTagKey) }.toList()
            val incomeItems =
                data.cardsOrder.mapNotNull { bindings[it.cardType]?.root?.getTag(itemTagKey) }
            val hasChanges = currentItems == incomeItems

            if (childCount == 0 || !hasChanges) {
                // Removing all views first detaches reused roots, which are still children at this
                // point, so adding them again does not fail on a view that already has a parent.
                removeAllViews()
                data.cardsOrder.mapNotNull { bindings[it.cardType] }.forEach {
                    addView(it.root)
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("trickItems", "showLockIcon", "trickClickListener")
    fun RecyclerView.setTrickResults(
        result: List<TrickItem>,
        showLockIcon: Boolean,
        callback: TrickListAdapter.TrickClickListener
    ) {
        // The decoration and adapter are set only once. Later calls keep the first adapter, so
        // showLockIcon and callback take effect only from the first binding.
        if (itemDecorationCount == 0) {
            addItemDecoration(ItemEndSpacing(context))
        }
        if (adapter == null) {
            adapter = TrickListAdapter(callback, showLockIcon)
        }
        // The layout manager state is saved before setItems and restored after it, so the list
        // keeps its scroll position when the items are replaced.
        val state = layoutManager?.onSaveInstanceState()
        (adapter as? TrickListAdapter?)?.setItems(result)
        layoutManager?.onRestoreInstanceState(state)
    }

    @JvmStatic
    @BindingAdapter("favoriteItems", "showLockIcon", "favoriteItemsClickListener")
    fun RecyclerView.setFavoriteResults(
        result: FavoritesViewModel.FavoritesListItem?,
        showLockIcon: Boolean,
        callback: FavoritesAdapter?
    ) {
        // A null item leaves the list untouched. Otherwise all decorations are removed first,
        // because the same list can switch between the article and trick layouts.
        result?.let { favorites ->
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            when (favorites) {
                is FavoritesViewModel.FavoritesListItem.Articles -> this.bindArticles(favorites, callback)
                is FavoritesViewModel.FavoritesListItem.Tricks -> this.bindTricks(favorites, showLockIcon, callback)
            }
        }
    }

    private fun RecyclerView.bindArticles(
        result: FavoritesViewModel.FavoritesListItem.Articles,
        callback: FavoritesAdapter?
    ) {
        setPadding(
            context.resources.getDimension(R.dimen.margin_medium).toInt(),
            0,
            context.resources.getDimension(R.dimen.margin_medium).toInt(),
            context.resources.getDimension(R.dimen.margin_xsmall).toInt()
        )

        // When switching from another adapter type, the adapter is cleared and a vertical
        // LinearLayoutManager is set before the articles are bound. An existing ArticleAdapter
        // keeps its current layout manager.
        if (adapter !is ArticleAdapter) {
            adapter = null
            layoutManager = LinearLayoutManager(context)
        }
        LibraryBindingAdapters.bindArticles(this, result.articles, callback)
    }

    private fun RecyclerView.bindTricks(
        result: FavoritesViewModel.FavoritesListItem.Tricks,
        showLockIcon: Boolean,
        callback: FavoritesAdapter?
    ) {
        setPadding(
            0,
            context.resources.getDimension(R.dimen.padding_xsmall).toInt(),
            0,
            context.resources.getDimension(R.dimen.margin_small).toInt()
        )

        // This is the same switch as in bindArticles, but to a grid with two columns. An existing
        // TrickListAdapter keeps its current layout manager.
        if (adapter !is TrickListAdapter) {
            adapter = null
            layoutManager = GridLayoutManager(context, 2)
        }
        with(PlaybackBindings) { bindTrickGrid(result.tricks, showLockIcon, callback) }
    }

    @JvmStatic
    @BindingAdapter("dogName")
    fun TextView.setGreeting(
        dogProfile: DogProfile
    ) {
        val currentLang = Locale.getDefault().language
        // A default language that matches one of these locale tags gets the short greeting,
        // without the dog's name.
        val allowedPoliteFormats = listOf(
            LocaleMapper.DogBreedSourceCompanion.LITHUANIAN.localeTag,
            LocaleMapper.DogBreedSourceCompanion.RUSSIAN.localeTag,
            LocaleMapper.DogBreedSourceCompanion.POLISH.localeTag,
            LocaleMapper.DogBreedSourceCompanion.UKRAINIAN.localeTag
        )
        // Every other language gets the greeting with the name. It falls back to the default trick
        // string when the name is null or blank.
        text = if (currentLang !in allowedPoliteFormats) {
            var name = dogProfile.name.let {
                when {
                    it.isNullOrBlank() -> resources.getString(R.string.trick_default)
                    else -> it
                }
            }
            context.getString(R.string.header_greetings, name)
        } else context.getString(R.string.header_greetings_short)
    }
}
