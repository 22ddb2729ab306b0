/*
 * Defines two notification click events that share one event name string but carry different
 * parameters: type plus notification id, or the message id alone.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.MessageIdParam
import app.dogo.shared.models.event.NotificationIdParam
import app.dogo.shared.models.event.TypeParam

object NotificationEvents {
	val notificationClickedWithDetails =
		EventDefinition.create("notification_clicked").withTwoParams(TypeParam(), NotificationIdParam())

	val notificationClicked = EventDefinition.create("notification_clicked").withOneParam(MessageIdParam())
}
