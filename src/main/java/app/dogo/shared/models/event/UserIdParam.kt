/*
 * An EventParam passing "user_id", the same string ScheduleViewWrapper passes.
 */
package app.dogo.shared.models.event

class UserIdParam : EventParam("user_id")
