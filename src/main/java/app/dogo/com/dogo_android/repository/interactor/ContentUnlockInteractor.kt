package app.dogo.com.dogo_android.repository.interactor

/**
 * The content lock check is [IsContentUnlockedForUserInteractor].
 */
typealias ContentUnlockInteractor = IsContentUnlockedForUserInteractor
