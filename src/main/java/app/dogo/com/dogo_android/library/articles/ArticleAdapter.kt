/*
 * Lists articles with one data-bound cell per item; ListAdapter diffs each submitted list against
 * the previous one using ArticleDiff.
 */
package app.dogo.com.dogo_android.library.articles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.databinding.ArticleItemBinding

/**
 * Article cells of the library, article-list, progress and favourites lists. A tap hands the
 * article to the listener.
 */
class ArticleAdapter(
    private val listener: ArticleClickListener?,
) : ListAdapter<Article, ArticleAdapter.ArticleViewHolder>(ArticleDiff) {

    interface ArticleClickListener {
        fun openArticle(article: Article)
    }

    class ArticleViewHolder(val binding: ArticleItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: List<Article>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        ArticleViewHolder(ArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = getItem(position)
        holder.binding.setArticle(article)
        /**
         * The listener captures the article bound now; rebinding a recycled holder replaces it, so
         * a tap goes to the article the cell shows.
         */
        holder.binding.root.setOnClickListener { listener?.openArticle(article) }
        /**
         * Applies the binding at once rather than on the next frame, so a recycled cell does not
         * briefly show its old article.
         */
        holder.binding.executePendingBindings()
    }

    private object ArticleDiff : DiffUtil.ItemCallback<Article>() {
        /**
         * The same articleId means the same row; a changed field under that id rebinds the row in
         * place instead of moving it.
         */
        override fun areItemsTheSame(oldItem: Article, newItem: Article) = oldItem.articleId == newItem.articleId

        override fun areContentsTheSame(oldItem: Article, newItem: Article) = oldItem == newItem
    }
}
