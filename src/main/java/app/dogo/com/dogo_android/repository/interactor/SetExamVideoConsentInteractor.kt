package app.dogo.com.dogo_android.repository.interactor

/**
 * Handed to the trainer-feedback history; the screen keeps the video consent through
 * PreferenceService itself, so nothing is called on it.
 */
class SetExamVideoConsentInteractor
