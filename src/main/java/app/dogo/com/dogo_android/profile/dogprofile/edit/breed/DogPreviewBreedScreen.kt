package app.dogo.com.dogo_android.profile.dogprofile.edit.breed

/** The breed edit screen as the profile edit screen names it. */
typealias DogPreviewBreedScreen = BreedEditScreen
