package app.dogo.com.dogo_android.profile.dogprofile.namedialog

/** The view model registry's name for the dog name dialog's view model. */
typealias NameDialogViewModel = EnterNameViewModel
