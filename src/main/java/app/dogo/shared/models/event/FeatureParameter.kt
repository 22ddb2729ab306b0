/*
 * Declares an EventParam subclass whose constructor argument is "feature".
 */
package app.dogo.shared.models.event

class FeatureParameter : EventParam("feature")
