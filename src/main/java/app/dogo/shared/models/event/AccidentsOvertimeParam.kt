/*
 * Declares an EventParam subclass whose constructor argument is "accidents_overtime".
 */
package app.dogo.shared.models.event

class AccidentsOvertimeParam : EventParam("accidents_overtime")
