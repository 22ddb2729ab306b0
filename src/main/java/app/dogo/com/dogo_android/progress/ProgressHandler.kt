/*
 * Combines trick clicks, library category handling, refresh and progress listening into one
 * handler type.
 */
package app.dogo.com.dogo_android.progress

import app.dogo.com.dogo_android.library.LibraryCategoriesView
import app.dogo.com.dogo_android.library.tricks.TrickListAdapter

interface ProgressHandler : TrickListAdapter.TrickClickListener, LibraryCategoriesView, ProgressPresenter, ProgressListener
