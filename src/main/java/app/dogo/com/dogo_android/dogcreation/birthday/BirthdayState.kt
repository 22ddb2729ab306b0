package app.dogo.com.dogo_android.dogcreation.birthday

/** The view model registry's name for the dog creation birthday step's view model. */
typealias BirthdayState = DogCreationBirthdayViewModel
