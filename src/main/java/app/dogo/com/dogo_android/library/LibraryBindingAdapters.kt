package app.dogo.com.dogo_android.library

import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.library.articles.ArticleAdapter
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.ads.AdAccessState
import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.subscription.getPaywallTrialCtaTextOrNull
import app.dogo.com.dogo_android.library.articles.ArticleListViewModel
import app.dogo.com.dogo_android.library.articles.FilterSetting
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsListener
import app.dogo.com.dogo_android.library.search.LibrarySearchAdapter
import app.dogo.com.dogo_android.library.search.LibrarySearchItem
import app.dogo.com.dogo_android.progress.myfavorites.FavoritesAdapter
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.repository.domain.LibrarySection
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback
import app.dogo.com.dogo_android.util.customview.ArcProgressBar
import app.dogo.com.dogo_android.util.customview.CheckedImageView
import resource.Resource
import app.tricks.TrickItem
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Binding adapters of the library screens: the training timer, trick labels, favourite marks and
 * article images. Elapsed and total times are in seconds.
 */
object LibraryBindingAdapters {

    /** Share of the total time elapsed, in percent; no progress while the total is unknown. */
    @JvmStatic
    fun setTimerProgress(progressBar: ArcProgressBar, elapsedSeconds: Long?, totalSeconds: Long) {
        val elapsed = elapsedSeconds ?: 0L
        progressBar.progress = if (totalSeconds > 0) (elapsed * 100 / totalSeconds).toInt() else 0
    }

    /** Elapsed time as m:ss. */
    @JvmStatic
    fun setTimerText(view: TextView, elapsedSeconds: Long?, totalSeconds: Long) {
        view.text = DateUtils.formatElapsedTime(elapsedSeconds ?: 0L)
    }

    /** Time left until the total is reached, as m:ss; 0:00 once it is passed. */
    @JvmStatic
    fun setCounterText(view: TextView, elapsedSeconds: Long?, totalSeconds: Long) {
        view.text = DateUtils.formatElapsedTime((totalSeconds - (elapsedSeconds ?: 0L)).coerceAtLeast(0L))
    }

    @JvmStatic
    fun setTimerProgressText(view: TextView, elapsedSeconds: Long?, totalSeconds: Long) {
        view.text = DateUtils.formatElapsedTime(elapsedSeconds ?: 0L)
    }

    @JvmStatic
    fun setTimerDurationText(view: TextView, elapsedSeconds: Long?, totalSeconds: Long) {
        view.text = DateUtils.formatElapsedTime(totalSeconds)
    }

    /** Over the time limit the view shows its activated state. */
    @JvmStatic
    fun setOverLimit(view: View, overLimit: Boolean?) {
        view.isActivated = overLimit == true
    }

    /** The trick details' primary button names where it leads: the timer, the rating, or back. */
    @JvmStatic
    fun bindStartButton(button: Button, action: TrickDetailsViewModel.Action?) {
        button.setText(
            when (action ?: return) {
                TrickDetailsViewModel.Action.TIMED -> R.string.trick_details_start_timer
                TrickDetailsViewModel.Action.RATED -> R.string.trick_details_rate
                TrickDetailsViewModel.Action.PAUSED -> R.string.trick_details_back
            }
        )
    }

    /** The header with the trick's title shows only for a trick with an intro video. */
    @JvmStatic
    fun bindHeaderLayout(header: View, titleText: TextView, introVideoId: Long?) {
        header.visibility = if (introVideoId != null) View.VISIBLE else View.GONE
        titleText.visibility = header.visibility
    }

    /** Where a divider separates the bottom bar, it lies flat; else it is raised over the pager. */
    @JvmStatic
    fun bindBottomBar(bottomBar: View, dividerShown: Boolean) {
        bottomBar.elevation = if (dividerShown) 0f else 4 * bottomBar.resources.displayMetrics.density
    }

    /** A favourite trick shows the view in its selected state. */
    @JvmStatic
    fun setFavorite(view: View, favorite: Boolean) {
        view.isSelected = favorite
    }

    @JvmStatic
    fun setCategoryText(view: TextView, category: String?) {
        view.text = category
    }

    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    @JvmStatic
    fun setFavoriteChecked(view: Checkable, favorite: Boolean) {
        view.isChecked = favorite
    }

    /**
     * The favourite mark of a trick overview: checked while the trick is a favourite, and not
     * tappable while a change is being saved.
     */
    @JvmStatic
    fun bindFavoriteState(
        imageView: CheckedImageView,
        favoriteHelperResource: Resource<Boolean>?,
        trickFavoriteState: Boolean?,
        callback: TrickOverviewCallback?,
    ) {
        imageView.isChecked = trickFavoriteState == true
        imageView.isEnabled = favoriteHelperResource !is Resource.Loading
    }

    @JvmStatic
    fun setChecked(view: Checkable, checked: Boolean) {
        view.isChecked = checked
    }

    /** The trick's name; a checked row shows the label in its selected state. */
    @JvmStatic
    fun bindLabel(view: TextView, item: TrickItem?, checked: Boolean?) {
        view.text = item?.content?.name
        view.isSelected = checked == true
    }

    /**
     * One checkable chip per tag, named from the resources; a tap hands the tag's id to the
     * listener. The chips are rebuilt on every call.
     */
    @JvmStatic
    fun bindTags(chipGroup: ChipGroup, tags: List<LibraryTag>?, listener: TagSelectionListener?) {
        chipGroup.removeAllViews()
        tags.orEmpty().forEach { tag ->
            val chip = Chip(chipGroup.context)
            chip.text = tag.getName(chipGroup.resources)
            chip.isCheckable = true
            chip.setOnClickListener { listener?.onTagSelected(tag.id) }
            chipGroup.addView(chip)
        }
    }

    /** Tag chips of an article list: a tap selects the tag in the list's view model. */
    @JvmStatic
    fun bindTags(chipGroup: ChipGroup, tags: List<LibraryTag>?, viewModel: ArticleListViewModel?) {
        bindTags(chipGroup, tags, viewModel?.let { vm -> object : TagSelectionListener {
            override fun onTagSelected(tagId: String) = vm.selectTag(tagId)
        } })
    }

    @JvmStatic
    fun setTagChips(chipGroup: ChipGroup, tags: List<LibraryTag>?, listState: ArticleListViewModel?) =
        bindTags(chipGroup, tags, listState)

    @JvmStatic
    fun setLibraryTags(chipGroup: ChipGroup, tags: List<LibraryTag>?, handler: FavoritesAdapter?) =
        bindTags(chipGroup, tags, handler as TagSelectionListener?)

    /**
     * Shows the articles in an ArticleAdapter, installed with a vertical layout when the list has
     * none yet.
     */
    @JvmStatic
    fun bindArticles(recyclerView: RecyclerView, articles: List<Article>?, listener: ArticleAdapter.ArticleClickListener?) {
        val adapter = recyclerView.adapter as? ArticleAdapter
            ?: ArticleAdapter(listener).also {
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                }
                recyclerView.adapter = it
            }
        adapter.setItems(articles.orEmpty())
    }

    /** An article list bound to its view model only: its cells take no taps. */
    @JvmStatic
    fun bindArticles(recyclerView: RecyclerView, articles: List<Article>?, viewModel: ArticleListViewModel?) =
        bindArticles(recyclerView, articles, null as ArticleAdapter.ArticleClickListener?)

    @JvmStatic
    fun setArticles(recyclerView: RecyclerView, articles: List<Article>?, listState: ArticleListViewModel?) =
        bindArticles(recyclerView, articles, listState)

    /** The articles of a library section; a tap opens the article through the library view. */
    @JvmStatic
    fun bindSection(recyclerView: RecyclerView, section: LibrarySection.ArticleSection?, handler: LibraryCategoriesView?) =
        bindArticles(recyclerView, section?.articles, handler)

    @JvmStatic
    fun bindArticleSection(recyclerView: RecyclerView, section: LibrarySection.ArticleSection?, handler: LibraryCategoriesView?) =
        bindArticles(recyclerView, section?.articles, handler)

    /**
     * Search results in a LibrarySearchAdapter whose rows call back into the search screen; the
     * adapter is installed, with a vertical layout, once the screen is known.
     */
    @JvmStatic
    fun bindResults(recyclerView: RecyclerView, items: List<LibrarySearchItem>?, navigation: LibraryNavigation?) {
        val adapter = recyclerView.adapter as? LibrarySearchAdapter
            ?: LibrarySearchAdapter(navigation ?: return).also {
                if (recyclerView.layoutManager == null) {
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                }
                recyclerView.adapter = it
            }
        adapter.items = items.orEmpty()
    }

    /**
     * The locked card's subscribe button: the trial offer's own text when it has one, else a
     * free-trial or premium label.
     */
    @JvmStatic
    fun setAccessState(button: Button, state: AdAccessState?) {
        val locked = state as? AdAccessState.Locked ?: return
        button.text = button.resources.getPaywallTrialCtaTextOrNull(locked.trialCta, button.context.packageName)
            ?: button.resources.getString(
                if (locked.isFreeTrialAvailable) R.string.trick_overview_try_free else R.string.trick_overview_get_premium,
            )
    }

    /**
     * The locked card's ad button: shown while an ad can unlock the content; a tap hands the
     * loaded ad to the listener.
     */
    @JvmStatic
    fun setAdActions(button: Button, adState: Resource<*>?, listener: AdEventListener?, state: AdAccessState?) {
        button.visibility = if ((state as? AdAccessState.Locked)?.areAdsAvailable == true) View.VISIBLE else View.GONE
        val ad = (adState as? Resource.Completed<*>)?.data as? LoadedAd
        button.setOnClickListener { if (ad != null) listener?.onAdSelected(ad) }
    }

    /** An article section's title names its category, as the article list's toolbar does. */
    @JvmStatic
    fun bindCategories(view: TextView, categories: List<Article.Category>?) {
        when (categories?.firstOrNull()) {
            Article.Category.ARTICLE -> view.setText(R.string.library_article_list_articles)
            Article.Category.SUPPLY_ARTICLES -> view.setText(R.string.library_article_list_supplies)
            null -> Unit
        }
    }

    /** An article list's toolbar names the category it is filtered by; a tag filter alone keeps the title. */
    @JvmStatic
    fun setFilterMenu(toolbar: MaterialToolbar, filters: List<FilterSetting>?) {
        when (filters?.filterIsInstance<FilterSetting.Category>()?.firstOrNull()?.category) {
            Article.Category.ARTICLE -> toolbar.setTitle(R.string.library_article_list_articles)
            Article.Category.SUPPLY_ARTICLES -> toolbar.setTitle(R.string.library_article_list_supplies)
            null -> Unit
        }
    }

    @JvmStatic
    fun loadArticleImage(view: ImageView, url: String?, presenter: ArticleDetailsListener?) {
        Glide.with(view).load(url).into(view)
    }
}
