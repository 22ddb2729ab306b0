package app.dogo.com.dogo_android.util.helpers

import android.app.Activity
import app.dogo.com.dogo_android.repository.local.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Helper class responsible for checking if the user is a dog parent
 * and showing a prompt if
 * they aren't.
 *
 */
class NonDogParentHelper : KoinComponent {

  private val localRepository by inject<UserRepository>()

  /**
   * Check if the user is a dog parent and show a dialog prompting them if
   * they aren't.
   *
   * @param launcher The launcher to use to show the dialog.
   * @param continueAction The action to run once the check or the dialog
   * is done.
   */
  fun showDogParentDialogIfNeeded(launcher: Activity, continueAction: () -> Unit) {
    // Runs on the main thread, so the dialog and continueAction are both called there.
    CoroutineScope(
        Dispatchers.Main)
        .launch {
          // Any exception, including one from getActiveDogId, still ends in continueAction, so the
          // caller always proceeds.
          try {
            // Check if the parent profile exists
            val parentProfileExists = checkParentProfileExists()

            // On this branch the dialog calls continueAction from each of its callbacks, so it is
            // not called here.
            if (!parentProfileExists) {
              // Show the dog parent dialog
              showParentDialog(launcher, getActiveDogId(), continueAction)
            } else {
              continueAction()
            }
          } catch (e: Exception) {

            // On error continue anyway
            continueAction()
          }
        }
  }

  /**
   * Get the active dog ID.
   *
   * @return The active dog ID.
   */
  private suspend fun getActiveDogId() = localRepository.getActiveDogId()

  /**
   * Check if the parent profile exists.
   *
   * @return Whether the parent profile exists.
   */
  private suspend fun checkParentProfileExists() = localRepository.isUserADogParent()

}
