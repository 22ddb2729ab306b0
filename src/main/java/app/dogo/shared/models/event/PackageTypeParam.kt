/*
 * Declares an EventParam subclass whose constructor argument is "package_type".
 */
package app.dogo.shared.models.event

class PackageTypeParam : EventParam("package_type")
