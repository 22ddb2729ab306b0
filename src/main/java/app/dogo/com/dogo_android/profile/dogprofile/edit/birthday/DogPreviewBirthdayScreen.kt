package app.dogo.com.dogo_android.profile.dogprofile.edit.birthday

/** The birthday edit screen as the profile edit, article and insight screens name it. */
typealias DogPreviewBirthdayScreen = DogBirthdayScreen
