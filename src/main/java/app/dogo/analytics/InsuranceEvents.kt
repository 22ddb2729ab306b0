/*
 * Defines insurance data submission events for the initiated, invalid and success stages. Every
 * stage carries partner and view source parameters.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.CurrencyKey
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.GenericValueParam
import app.dogo.shared.models.event.PartnerParam
import app.dogo.shared.models.event.ViewSourceParam

object InsuranceEvents {
	val instance: InsuranceEvents get() = this
	/**
	 * Only the success stage also carries a value and a currency, and it chains a token step. That
	 * token call runs once, when InsuranceEvents is first accessed, not once per event.
	 */
	val insuranceDataSubmissionSuccess =
		EventDefinition.create("insurance_data_submission_success")
			.withFourParams(GenericValueParam(), CurrencyKey(), PartnerParam(), ViewSourceParam())
			.withAdjustToken(AdjustTokens.adjustToken())

	val insuranceDataSubmissionInvalid =
		EventDefinition.create("insurance_data_submission_invalid").withTwoParams(PartnerParam(), ViewSourceParam())
	val insuranceDataSubmissionInitiated =
		EventDefinition.create("insurance_data_submission_initiated").withTwoParams(PartnerParam(), ViewSourceParam())

}
