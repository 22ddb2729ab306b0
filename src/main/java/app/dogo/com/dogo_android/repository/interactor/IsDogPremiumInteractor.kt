package app.dogo.com.dogo_android.repository.interactor

/**
 * The premium check is [DogPremiumInteractor].
 */
typealias IsDogPremiumInteractor = DogPremiumInteractor
