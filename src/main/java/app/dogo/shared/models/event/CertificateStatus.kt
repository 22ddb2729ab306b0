/*
 * Declares an EventParam subclass whose constructor argument is "certificate_status".
 */
package app.dogo.shared.models.event

class CertificateStatus : EventParam("certificate_status")
