/*
 * Declares clicker analytics event definitions: clickerTapped is finished with toEvent() and takes
 * no parameter, while clickerActiveView takes a single TypeParam.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.TypeParam

object ClickerEvents {
    val clickerTapped = EventDefinition.createPelvenoEvent("clicker_tapped").toEvent()
    val clickerActiveView = EventDefinition.createPelvenoEvent("clicker_active_view").withParameter(TypeParam())
    private val downloadWhistleTapped = EventDefinition.createPelvenoEvent("download_whistle_tapped")
}
