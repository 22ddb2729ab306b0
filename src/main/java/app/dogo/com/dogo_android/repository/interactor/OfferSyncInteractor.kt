package app.dogo.com.dogo_android.repository.interactor

/**
 * Changes to a dog's profile go through [DogUpdateInteractor].
 */
typealias OfferSyncInteractor = DogUpdateInteractor
