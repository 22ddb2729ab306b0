/*
 * Callback that receives the id of a tag the user selects.
 */
package app.dogo.com.dogo_android.library

interface TagSelectionListener {
    fun onTagSelected(tagId: String)
}
