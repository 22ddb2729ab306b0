/*
 * Combines the category and tag selection callbacks into one listener type.
 */
package app.dogo.com.dogo_android.library.articles

import app.dogo.com.dogo_android.library.TagSelectionListener

interface ArticleListListener : ArticleListContract.ArticleCategoryListener, TagSelectionListener
