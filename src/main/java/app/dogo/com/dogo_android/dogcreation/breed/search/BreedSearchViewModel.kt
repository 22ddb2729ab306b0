package app.dogo.com.dogo_android.dogcreation.breed.search

/** The view model registry's name for the breed search dialog's view model. */
typealias BreedSearchViewModel = DogCreationBreedSearchViewModel
