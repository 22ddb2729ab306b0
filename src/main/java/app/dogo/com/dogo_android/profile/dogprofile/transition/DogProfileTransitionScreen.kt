package app.dogo.com.dogo_android.profile.dogprofile.transition

/** ScreenFactory2's name for the profile transition screen (a deep link into the dog profile). */
typealias DogProfileTransitionScreen = DogPreviewScreen
