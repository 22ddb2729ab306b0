/*
 * Exposes only the share popup decision taken by PopupService.
 */
package popup

class SharePopupChecker (
    private val popupService: PopupService
) {
    fun shouldShowSharePopup(): Boolean {
        return popupService.shouldShowPopup(PopupService.PopupType.SHARE)
    }
}
