package walkhistory

/** Where the walk history screen goes next. */
sealed class WalkHistoryNavigation {
    data object GoBack : WalkHistoryNavigation()
    data object AddWalk : WalkHistoryNavigation()
    data class OpenEntry(val entryId: String, val typeId: String) : WalkHistoryNavigation()
}
