package callbacks

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.streak.CareStreak

/** What the dog profile bar reports: taps on the streak, the dog's name and each icon of its row. */
interface DogProfileToolbarCallback {
    fun onStreakClick(streak: CareStreak)

    fun onEmptyDogNameClick(dog: DogProfile)

    fun onDogNameClick()

    fun onFirstIconClick()

    fun onSecondIconClick()

    fun onBadgeIconClick()

    fun onAnimatedIconClick()

    fun onAlternateIconClick()
}
