package app.dogo.com.dogo_android.profile.dogprofile.familysuggestion

/** The view model registry's name for the invite family suggestion screen's view model. */
typealias FamilySuggestionViewModel = InviteFamilySuggestionViewModel
