package app.dogo.com.dogo_android.profile.dogprofile.transition

/** The view model registry's name for the profile transition screen's view model. */
typealias DogProfileTransitionViewModel = DogPreviewTransitionViewModel
