package app.dogo.com.dogo_android.profile.dogprofile.edit.birthday

/** The view model registry's name for the birthday edit screen's view model. */
typealias EditBirthdayViewModel = DogPreviewBirthdayViewModel
