/*
 * User inputs the screen can receive: go-to, retry and close clicks.
 */
package jalvozo

sealed class FiScreenEvent {
    data object GoToFiClicked : FiScreenEvent()
    data object RetryClicked : FiScreenEvent()
    data object CloseClicked : FiScreenEvent()
}
