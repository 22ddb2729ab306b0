/*
 * Marks a save as started, succeeded or failed.
 */
package app.share

sealed class SaveAction {
    object SaveStarted : SaveAction()
    object SaveSucceeded : SaveAction()
    object SaveFailed : SaveAction()

}
