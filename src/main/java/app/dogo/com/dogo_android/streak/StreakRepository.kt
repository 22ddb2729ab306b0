package app.dogo.com.dogo_android.streak

/**
 * The streak repository under the name the view-model factories use.
 */
typealias StreakRepository = DogStreakRepository
