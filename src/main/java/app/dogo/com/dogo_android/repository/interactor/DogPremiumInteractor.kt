package app.dogo.com.dogo_android.repository.interactor

/**
 * Whether the current dog gets premium content: the user's subscription is active.
 */
class DogPremiumInteractor(
    private val subscribeInteractor: SubscribeInteractor,
) {
    suspend fun isPremium(): Boolean = subscribeInteractor.isSubscribed()

    suspend fun isDogPremium(): Boolean = isPremium()
}
