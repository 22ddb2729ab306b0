/*
 * An EventParam passing "user_id", the same string UserIdParam passes.
 */
package app.dogo.shared.models.event

class ScheduleViewWrapper : EventParam("user_id")
