package app.dogo.com.dogo_android.enums

/**
 * Identifies the dialogs the navigator activities show.
 */
enum class DialogId {
    BREED_SEARCH_DIALOG_FRAGMENT,
}
