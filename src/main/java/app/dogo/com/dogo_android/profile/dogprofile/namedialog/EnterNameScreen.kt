package app.dogo.com.dogo_android.profile.dogprofile.namedialog

/** The dog name dialog as the dog parent flow names it. */
typealias EnterNameScreen = DogNameDialog
