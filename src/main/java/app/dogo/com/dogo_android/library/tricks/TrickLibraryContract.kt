/*
 * Joins trick-click and tag-selection callbacks so one object can serve both.
 */
package app.dogo.com.dogo_android.library.tricks

import app.dogo.com.dogo_android.library.TagSelectionListener

interface TrickLibraryContract : TrickListAdapter.TrickClickListener, TagSelectionListener
