/*
 * Key named "insurance_partner"; its value is stored as Any? without checks.
 */
package app.dogo.shared.models.event

class InsurancePartnerParam : EventParam("insurance_partner")
