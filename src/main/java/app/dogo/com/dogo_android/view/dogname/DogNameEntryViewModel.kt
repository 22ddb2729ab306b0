package app.dogo.com.dogo_android.view.dogname

/** The view model registry's name for the dog name dialog's view model. */
typealias DogNameEntryViewModel = DogNameDialogViewModel
