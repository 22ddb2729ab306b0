/*
 * One-shot actions for the screen: close it, or open a shop URL.
 */
package jalvozo

sealed class FiScreenAction {
    data object Close : FiScreenAction()
    data class OpenShopUrl(val url: String) : FiScreenAction()
}
