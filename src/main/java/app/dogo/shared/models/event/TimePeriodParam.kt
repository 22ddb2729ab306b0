/*
 * Key named "timePeriod", in camel case, unlike the snake-case keys.
 */
package app.dogo.shared.models.event

class TimePeriodParam : EventParam("timePeriod")
