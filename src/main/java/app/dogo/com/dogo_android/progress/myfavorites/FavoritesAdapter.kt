/*
 * Merges the trick-click, article-click and tag-selection listener contracts so one object handles
 * all three.
 */
package app.dogo.com.dogo_android.progress.myfavorites

import app.dogo.com.dogo_android.library.TagSelectionListener
import app.dogo.com.dogo_android.library.articles.ArticleAdapter
import app.dogo.com.dogo_android.library.tricks.TrickListAdapter

interface FavoritesAdapter :
    TrickListAdapter.TrickClickListener,
    ArticleAdapter.ArticleClickListener,
    TagSelectionListener
