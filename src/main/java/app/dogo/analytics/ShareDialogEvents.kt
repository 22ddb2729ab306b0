/*
 * Defines the single positive share-dialog event, which carries a ViewSourceParam.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.ViewSourceParam

object ShareDialogEvents {
    val shareDialogPositive = EventDefinition.createPelvenoEvent("share_dialog_positive").withParameter(ViewSourceParam())
}
